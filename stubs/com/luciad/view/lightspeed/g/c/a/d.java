// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.g.c.a;

import com.luciad.shape.shape2D.v;
import com.luciad.view.lightspeed.g.c.b_2;
import com.luciad.view.lightspeed.layer.T;
import com.luciad.view.lightspeed.r;

import java.awt.Dimension;

// Gives a label's size and offset.
public interface d {
  void a(b_2 aLabel, T aState, r aContext, Dimension aSizeSFCT);

  void a(b_2 aLabel, Dimension aSize, T aState, r aContext, v aOffsetSFCT);
}

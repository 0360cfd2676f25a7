// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.f.a;

import com.luciad.view.lightspeed.f.i;
import com.luciad.view.lightspeed.g.c.b_2;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.layer.T;

public abstract class a_2 {
  public abstract i getLocation(b_2 aLabel, int aIndex, com.luciad.view.lightspeed.f.b.b aContext, T aState, f aLabeler, k_2 aView);
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.f.a;

import com.luciad.view.lightspeed.f.i;
import com.luciad.view.lightspeed.g.c.b_2;
import com.luciad.view.lightspeed.layer.T;

public interface e {
  // The placement taken for the label, or null when it gets none.
  i place(b_2 aLabel, T aState, f aLabeler, com.luciad.view.lightspeed.f.b.b aContext);
}

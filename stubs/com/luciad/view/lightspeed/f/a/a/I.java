// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.f.a.a;

import com.luciad.view.lightspeed.f.a.e;
import com.luciad.view.lightspeed.f.a.f;
import com.luciad.view.lightspeed.f.i;
import com.luciad.view.lightspeed.g.c.b_2;
import com.luciad.view.lightspeed.layer.T;

// Centres the label on its anchor.
public class I implements e {
  @Override
  public i place(b_2 aLabel, T aState, f aLabeler, com.luciad.view.lightspeed.f.b.b aContext) {
    i placement = aLabeler.center();
    aContext.place(placement, true);
    return placement;
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.f.a.a;

import com.luciad.view.lightspeed.f.a.a_2;
import com.luciad.view.lightspeed.f.a.b;
import com.luciad.view.lightspeed.f.a.e;
import com.luciad.view.lightspeed.f.a.f;
import com.luciad.view.lightspeed.f.i;
import com.luciad.view.lightspeed.g.c.b_2;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.layer.T;

// Takes the first location of its provider that is free (any first one when overlap is allowed).
public class E implements e {
  private final a_2 fProvider;
  private boolean fAllowOverlap = true;

  public E(a_2 aProvider) {
    fProvider = aProvider;
  }

  public void ot(boolean aAllowOverlap) {
    fAllowOverlap = aAllowOverlap;
  }

  @Override
  public i place(b_2 aLabel, T aState, f aLabeler, com.luciad.view.lightspeed.f.b.b aContext) {
    k_2 view = aContext.getContext().getView();
    int count = fProvider instanceof b ? ((b) fProvider).getMaxLocationCount(aLabel, aState, aLabeler, view) : 1;
    for (int index = 0; index < count; index++) {
      i placement = fProvider.getLocation(aLabel, index, aContext, aState, aLabeler, view);
      if (placement != null && aContext.place(placement, fAllowOverlap)) {
        return placement;
      }
    }
    return null;
  }
}

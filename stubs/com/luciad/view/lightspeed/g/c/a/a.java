// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.g.c.a;

import com.luciad.util.aL;
import com.luciad.view.lightspeed.g.c.b_2;
import com.luciad.view.lightspeed.layer.T;
import com.luciad.view.lightspeed.r;

public abstract class a {
  private boolean fEditedByPlacer;

  public abstract void getLocationData(b_2 aLabel, com.luciad.view.lightspeed.f.b.b aLayerContext, d aSizeProvider,
                                       T aState, r aContext, b aLocationSFCT) throws aL;

  public void setEditedByPlacer(boolean aEditedByPlacer) {
    fEditedByPlacer = aEditedByPlacer;
  }
}

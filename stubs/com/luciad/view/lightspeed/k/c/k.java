// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.k.c;

import com.luciad.model.ILcdModelReference;

import java.util.List;

public abstract class k {
  ILcdModelReference fReference;

  // Null means the targets are in view pixels.
  public ILcdModelReference getStyleTargetReference(com.luciad.view.lightspeed.r aContext) {
    return fReference;
  }

  public abstract void getStyleTargetsSFCT(Object aObject, com.luciad.view.lightspeed.r aContext, List<Object> aResult);
}

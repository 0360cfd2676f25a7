// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.k;

import com.luciad.util.h;

public class ap implements e {
  h fInterpolation;
  double fMaxScale;
  float fOpacity = 1;
  o fMode;
  i fType;

  public static ap gDS() {
    return new ap();
  }

  public ap i(h aInterpolation) {
    fInterpolation = aInterpolation;
    return this;
  }

  public ap rF(double aMaxScale) {
    fMaxScale = aMaxScale;
    return this;
  }

  public ap by(float aOpacity) {
    fOpacity = aOpacity;
    return this;
  }

  public ap t(o aMode) {
    fMode = aMode;
    return this;
  }

  public ap i(i aType) {
    fType = aType;
    return this;
  }

  public ap gDU() {
    return this;
  }
}

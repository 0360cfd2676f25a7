// Stand-in for the host framework: only the members this project calls.
package com.luciad.util.measure;

import com.luciad.util.h;

public final class b {
  private double fMaxScale;
  private h fInterpolation;

  public static b gfP() {
    return new b();
  }

  public b pZ(double aMaxScale) {
    fMaxScale = aMaxScale;
    return this;
  }

  public b e(h aInterpolation) {
    fInterpolation = aInterpolation;
    return this;
  }

  public b gfR() {
    return this;
  }
}

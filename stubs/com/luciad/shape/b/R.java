// Stand-in for the host framework: only the members this project calls.
package com.luciad.shape.b;

import com.luciad.shape.shape2D.aO;

public class R extends aO {
  public R(double aX, double aY, double aZ) {
    super(aX, aY);
    fZ = aZ;
  }
}

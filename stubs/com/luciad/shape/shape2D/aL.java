// Stand-in for the host framework: only the members this project calls.
package com.luciad.shape.shape2D;

import com.luciad.shape.D;

public class aL extends ag {
  public aL(D aStartPoint, D aEndPoint) {
    fPoints.add(aStartPoint);
    fPoints.add(aEndPoint);
  }

  public D getStartPoint() {
    return getPoint(0);
  }
}

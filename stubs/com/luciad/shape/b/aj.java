// Stand-in for the host framework: only the members this project calls.
package com.luciad.shape.b;

import com.luciad.shape.shape2D.aO;

public class aj extends aO implements x {
  public aj() {
  }

  public aj(double aX, double aY, double aZ) {
    move3D(aX, aY, aZ);
  }

  public void move3D(double aX, double aY, double aZ) {
    move2D(aX, aY);
    fZ = aZ;
  }
}

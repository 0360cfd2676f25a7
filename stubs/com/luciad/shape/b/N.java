// Stand-in for the host framework: only the members this project calls.
package com.luciad.shape.b;

import com.luciad.shape.shape2D.aq;

public class N extends aq {
  public N(double aX, double aY, double aZ, double aWidth, double aHeight, double aDepth) {
    super(new aj(aX, aY, aZ), aWidth, aHeight);
  }
}

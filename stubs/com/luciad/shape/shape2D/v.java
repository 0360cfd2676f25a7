// Stand-in for the host framework: only the members this project calls.
package com.luciad.shape.shape2D;

import com.luciad.shape.D;

public interface v extends D {
  void move2D(double aX, double aY);

  void translate2D(double aDeltaX, double aDeltaY);
}

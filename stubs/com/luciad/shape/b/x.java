// Stand-in for the host framework: only the members this project calls.
package com.luciad.shape.b;

import com.luciad.shape.shape2D.v;

public interface x extends v {
  void move3D(double aX, double aY, double aZ);
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.shape;

import com.luciad.shape.shape2D.m;

public interface i extends L {
  D getLocation();

  double getWidth();

  double getHeight();

  boolean contains2D(double aX, double aY);

  m cloneAs2DEditableBounds();
}

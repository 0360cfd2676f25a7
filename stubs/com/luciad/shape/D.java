// Stand-in for the host framework: only the members this project calls.
package com.luciad.shape;

import com.luciad.shape.shape2D.v;

public interface D extends L {
  double getX();

  double getY();

  double getZ();

  v cloneAs2DEditablePoint();
}

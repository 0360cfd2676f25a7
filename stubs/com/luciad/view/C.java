// Stand-in for the host framework: only the members this project calls.
package com.luciad.view;

import com.luciad.shape.shape2D.m;

public interface C {
  boolean isBoundsAvailable();

  m get2DEditableBounds();
}

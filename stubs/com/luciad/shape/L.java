// Stand-in for the host framework: only the members this project calls.
package com.luciad.shape;

public interface L {
  D getFocusPoint();

  i getBounds();
}

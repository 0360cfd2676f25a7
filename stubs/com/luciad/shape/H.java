// Stand-in for the host framework: only the members this project calls.
package com.luciad.shape;

public interface H extends L {
  int getPointCount();

  D getPoint(int aIndex);
}

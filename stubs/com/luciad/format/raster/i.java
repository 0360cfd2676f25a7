// Stand-in for the host framework: only the members this project calls.
package com.luciad.format.raster;

public interface i {
  int hh();

  m bl(int aLevel);
}

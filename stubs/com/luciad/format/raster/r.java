// Stand-in for the host framework: only the members this project calls.
package com.luciad.format.raster;

import java.awt.image.Raster;

public final class r {
  final Raster fRaster;

  public r(Raster aRaster) {
    fRaster = aRaster;
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.format.raster;

import com.luciad.shape.i;

import java.awt.image.ColorModel;

public class bk extends m {
  private final r[][] fTiles;
  private final double fPixelDensity;

  public bk(i aBounds, int aTileWidth, int aTileHeight, r[][] aTiles, double aPixelDensity, int aDefaultValue, ColorModel aColorModel) {
    super(aBounds, aTileWidth, aTileHeight, aDefaultValue, aColorModel);
    fTiles = aTiles;
    fPixelDensity = aPixelDensity;
  }

  @Override
  public int getTileRowCount() {
    return fTiles.length;
  }

  @Override
  public int getTileColumnCount() {
    return fTiles[0].length;
  }

  @Override
  public r retrieveTile(int aRow, int aColumn) {
    return fTiles[aRow][aColumn];
  }

  @Override
  public double getPixelDensity() {
    return fPixelDensity;
  }
}

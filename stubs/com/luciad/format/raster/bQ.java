// Stand-in for the host framework: only the members this project calls.
package com.luciad.format.raster;

import com.luciad.shape.i;

import java.awt.image.ColorModel;

public class bQ extends m {
  private final r fTile;

  public bQ(i aBounds, int aWidth, int aHeight, r aTile, int aDefaultValue, ColorModel aColorModel) {
    super(aBounds, aWidth, aHeight, aDefaultValue, aColorModel);
    fTile = aTile;
  }

  @Override
  public int getTileRowCount() {
    return 1;
  }

  @Override
  public int getTileColumnCount() {
    return 1;
  }

  @Override
  public r retrieveTile(int aRow, int aColumn) {
    return fTile;
  }
}

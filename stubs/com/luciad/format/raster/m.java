// Stand-in for the host framework: only the members this project calls.
package com.luciad.format.raster;

import com.luciad.shape.i;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;

public abstract class m {
  final i fBounds;
  final int fTileWidth;
  final int fTileHeight;
  final int fDefaultValue;
  final ColorModel fColorModel;
  private BufferedImage fImage;

  m(i aBounds, int aTileWidth, int aTileHeight, int aDefaultValue, ColorModel aColorModel) {
    fBounds = aBounds;
    fTileWidth = aTileWidth;
    fTileHeight = aTileHeight;
    fDefaultValue = aDefaultValue;
    fColorModel = aColorModel;
  }

  public abstract int getTileRowCount();

  public abstract int getTileColumnCount();

  public abstract r retrieveTile(int aRow, int aColumn);

  public int getTileWidth() {
    return fTileWidth;
  }

  public int getTileHeight() {
    return fTileHeight;
  }

  public int getDefaultValue() {
    return fDefaultValue;
  }

  public ColorModel getColorModel() {
    return fColorModel;
  }

  public double getPixelDensity() {
    return (double) getTileColumnCount() * fTileWidth * getTileRowCount() * fTileHeight / (fBounds.getWidth() * fBounds.getHeight());
  }

  public i getBounds() {
    return fBounds;
  }

  // The whole raster as one image, tile row 0 at the top (the maximum y of the bounds).
  public BufferedImage getImage() {
    if (fImage == null) {
      WritableRaster raster = fColorModel.createCompatibleWritableRaster(getTileColumnCount() * fTileWidth, getTileRowCount() * fTileHeight);
      for (int row = 0; row < getTileRowCount(); row++) {
        for (int col = 0; col < getTileColumnCount(); col++) {
          raster.setRect(col * fTileWidth, row * fTileHeight, retrieveTile(row, col).fRaster);
        }
      }
      fImage = new BufferedImage(fColorModel, raster, fColorModel.isAlphaPremultiplied(), null);
    }
    return fImage;
  }
}

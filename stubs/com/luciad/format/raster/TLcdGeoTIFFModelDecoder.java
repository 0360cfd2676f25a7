// Stand-in for the host framework: only the members this project calls.
package com.luciad.format.raster;

import com.luciad.io.TLcdInputStreamFactory;
import com.luciad.model.E;
import com.luciad.model.m;
import com.luciad.reference.TLcdGeodeticReference;
import com.luciad.shape.b.N;

import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class TLcdGeoTIFFModelDecoder {
  private static final int TILE_SIZE = 256;

  // Reads the image with ImageIO into one tiled raster; geo-referencing tags are not read: it covers the world.
  public m decode(String aSource) throws IOException {
    BufferedImage image;
    try (InputStream in = new TLcdInputStreamFactory().createInputStream(aSource)) {
      image = ImageIO.read(in);
    }
    if (image == null) {
      throw new IOException("Cannot read image " + aSource);
    }
    int columns = (image.getWidth() + TILE_SIZE - 1) / TILE_SIZE;
    int rows = (image.getHeight() + TILE_SIZE - 1) / TILE_SIZE;
    int tileWidth = (image.getWidth() + columns - 1) / columns;
    int tileHeight = (image.getHeight() + rows - 1) / rows;
    WritableRaster all = image.getColorModel().createCompatibleWritableRaster(columns * tileWidth, rows * tileHeight);
    all.setRect(image.getRaster());
    r[][] tiles = new r[rows][columns];
    for (int row = 0; row < rows; row++) {
      for (int col = 0; col < columns; col++) {
        tiles[row][col] = new r(all.createChild(col * tileWidth, row * tileHeight, tileWidth, tileHeight, 0, 0, null));
      }
    }
    N bounds = new N(-180, -90, 0, 360, 180, 0);
    E model = new E(new TLcdGeodeticReference(), new aQ(aSource, "GeoTIFF", aSource));
    model.addElement(new bk(bounds, tileWidth, tileHeight, tiles, columns * tileWidth * rows * tileHeight / (360.0 * 180.0), 0, image.getColorModel()), 2);
    return model;
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.format.raster;

import java.awt.Color;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.util.TreeMap;

public class TLcdJetIndexColorModelFactory {
  private int fBits = 8;
  private int fSize = 256;
  private final TreeMap<Integer, Color> fColors = new TreeMap<>();

  public void nv(int aBits) {
    fBits = aBits;
  }

  public void nw(int aSize) {
    fSize = aSize;
  }

  public void b(int aIndex, Color aColor) {
    fColors.put(aIndex, aColor);
  }

  // Colours between two given indices are interpolated; before the first and after the last they are kept.
  public ColorModel XY() {
    byte[][] rgba = new byte[4][fSize];
    for (int index = 0; index < fSize; index++) {
      Integer low = fColors.floorKey(index);
      Integer high = fColors.ceilingKey(index);
      low = low == null ? high : low;
      high = high == null ? low : high;
      float f = high.equals(low) ? 0 : (index - low) / (float) (high - low);
      float[] c0 = fColors.get(low).getRGBComponents(null);
      float[] c1 = fColors.get(high).getRGBComponents(null);
      for (int c = 0; c < 4; c++) {
        rgba[c][index] = (byte) Math.round(255 * (c0[c] + f * (c1[c] - c0[c])));
      }
    }
    return new IndexColorModel(fBits, fSize, rgba[0], rgba[1], rgba[2], rgba[3]);
  }
}

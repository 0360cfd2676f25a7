// Stand-in for the host framework: only the members this project calls.
package com.luciad.d.a.a;

import com.luciad.util.h;
import com.luciad.util.v;

import java.awt.image.RGBImageFilter;

public final class b {
  private v fFilter;
  private h fH;
  private c fC;

  public static b bse() {
    return new b();
  }

  public b a(v aFilter) {
    fFilter = aFilter;
    return this;
  }

  public b a(h aH) {
    fH = aH;
    return this;
  }

  public b a(c aC) {
    fC = aC;
    return this;
  }

  // An image filter that hands each pixel, as red, green, blue and alpha in 0..1, to the colour filter.
  public RGBImageFilter bsg() {
    v filter = fFilter;
    return new RGBImageFilter() {
      @Override
      public int filterRGB(int aX, int aY, int aRGB) {
        float[] color = new float[4];
        for (int i = 0; i < 4; i++) {
          color[i] = (aRGB >> (16 - 8 * i & 31) & 0xff) / 255f;
        }
        filter.apply(color);
        int result = 0;
        for (int i = 0; i < 4; i++) {
          result |= Math.round(color[i] * 255) << (16 - 8 * i & 31);
        }
        return result;
      }
    };
  }
}

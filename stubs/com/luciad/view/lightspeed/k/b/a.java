// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.k.b;

import com.luciad.view.lightspeed.k.e;

import java.awt.image.BufferedImage;
import java.awt.image.RGBImageFilter;
import java.util.Map;
import java.util.WeakHashMap;

public class a implements e {
  RGBImageFilter fFilter;
  private final Map<BufferedImage, BufferedImage> fFiltered = new WeakHashMap<>();

  public static a gEV() {
    return new a();
  }

  public a d(RGBImageFilter aFilter) {
    fFilter = aFilter;
    return this;
  }

  public a gEY() {
    return this;
  }

  @Override
  public BufferedImage filter(BufferedImage aImage) {
    return fFilter == null ? aImage : fFiltered.computeIfAbsent(aImage, image -> {
      BufferedImage result = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
      for (int y = 0; y < image.getHeight(); y++) {
        for (int x = 0; x < image.getWidth(); x++) {
          result.setRGB(x, y, fFilter.filterRGB(x, y, image.getRGB(x, y)));
        }
      }
      return result;
    });
  }
}

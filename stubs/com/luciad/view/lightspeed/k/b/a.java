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
      // A grey image hands on its sample as it is in the file: getRGB would convert the linear grey to sRGB.
      boolean grey = image.getRaster().getNumBands() == 1;
      for (int y = 0; y < image.getHeight(); y++) {
        for (int x = 0; x < image.getWidth(); x++) {
          int rgb = grey ? 0xff000000 | 0x010101 * image.getRaster().getSample(x, y, 0) : image.getRGB(x, y);
          result.setRGB(x, y, fFilter.filterRGB(x, y, rgb));
        }
      }
      return result;
    });
  }
}

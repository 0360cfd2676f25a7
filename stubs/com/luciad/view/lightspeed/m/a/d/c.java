// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.m.a.d;

import com.luciad.view.c.a.l;

import java.awt.image.BufferedImage;

public class c {
  private final BufferedImage fImage;

  public c(BufferedImage aImage, boolean aMipmaps) {
    fImage = aImage;
  }

  public void bind(l aContext) {
    aContext.dgg().bindTexture(fImage);
  }

  public void unbind(l aContext) {
    aContext.dgg().bindTexture(null);
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.gui;

import com.luciad.io.TLcdInputStreamFactory;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class aa implements j {
  private BufferedImage fImage;

  public aa(String aPath) {
    try (InputStream in = new TLcdInputStreamFactory().createInputStream(aPath)) {
      fImage = ImageIO.read(in);
    } catch (IOException e) {
      fImage = null;
    }
  }

  public void paintIcon(Component aComponent, Graphics aGraphics, int aX, int aY) {
    aGraphics.drawImage(fImage, aX, aY, null);
  }

  public int getIconWidth() {
    return fImage == null ? 0 : fImage.getWidth();
  }

  public int getIconHeight() {
    return fImage == null ? 0 : fImage.getHeight();
  }
}

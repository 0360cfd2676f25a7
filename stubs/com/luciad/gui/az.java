// Stand-in for the host framework: only the members this project calls.
package com.luciad.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

public class az implements j {
  private final int fWidth;
  private final int fHeight;
  private final Color fColor;

  public az(int aWidth, int aHeight, Color aColor) {
    fWidth = aWidth;
    fHeight = aHeight;
    fColor = aColor;
  }

  public void paintIcon(Component aComponent, Graphics aGraphics, int aX, int aY) {
    aGraphics.setColor(fColor);
    aGraphics.fillRect(aX, aY, fWidth, fHeight);
  }

  public int getIconWidth() {
    return fWidth;
  }

  public int getIconHeight() {
    return fHeight;
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.gui.swing;

import com.luciad.gui.j;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class af implements Icon {
  private final j fIcon;

  public af(j aIcon) {
    fIcon = aIcon;
  }

  public void paintIcon(Component aComponent, Graphics aGraphics, int aX, int aY) {
    fIcon.paintIcon(aComponent, aGraphics, aX, aY);
  }

  public int getIconWidth() {
    return fIcon.getIconWidth();
  }

  public int getIconHeight() {
    return fIcon.getIconHeight();
  }
}

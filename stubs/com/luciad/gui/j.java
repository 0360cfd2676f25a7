// Stand-in for the host framework: only the members this project calls.
package com.luciad.gui;

import java.awt.Component;
import java.awt.Graphics;

public interface j {
  void paintIcon(Component aComponent, Graphics aGraphics, int aX, int aY);

  int getIconWidth();

  int getIconHeight();
}

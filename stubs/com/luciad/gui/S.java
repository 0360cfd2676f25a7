// Stand-in for the host framework: only the members this project calls.
package com.luciad.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

public final class S {
  public static j uY(String aName) {
    return new j() {
      public void paintIcon(Component aComponent, Graphics aGraphics, int aX, int aY) {
        aGraphics.setColor(aComponent == null ? Color.GRAY : aComponent.getForeground());
        if (aName.equals("play")) {
          aGraphics.fillPolygon(new int[]{aX + 3, aX + 13, aX + 3}, new int[]{aY + 2, aY + 8, aY + 14}, 3);
        } else if (aName.equals("pause")) {
          aGraphics.fillRect(aX + 3, aY + 2, 4, 12);
          aGraphics.fillRect(aX + 9, aY + 2, 4, 12);
        } else {
          aGraphics.drawOval(aX + 1, aY + 1, 13, 13);
        }
      }

      public int getIconWidth() {
        return 16;
      }

      public int getIconHeight() {
        return 16;
      }
    };
  }
}

/*
 * Builds toggle buttons with no fill, border or focus ring, whose selected state shows only as a
 * two-pixel bar along the bottom edge.
 */
package samples.common;

import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JToggleButton;

/**
 * Flat toggle buttons that show their selected state with an underline.
 */
public final class UnderlinedButton {

  private UnderlinedButton() {
  }

  public static AbstractButton createUnderlinedButton(String aText) {
    JToggleButton button = new JToggleButton(aText) {
      @Override
      protected void paintComponent(Graphics aGraphics) {
        super.paintComponent(aGraphics);
        if (isSelected()) {
          aGraphics.setColor(getForeground());
          // Drawn after the normal painting, in the foreground colour, across the full width over
          // the last two pixel rows.
          aGraphics.fillRect(0, getHeight() - 2, getWidth(), 2);
        }
      }
    };
    button.setContentAreaFilled(false);
    button.setBorderPainted(false);
    button.setFocusPainted(false);
    return button;
  }
}

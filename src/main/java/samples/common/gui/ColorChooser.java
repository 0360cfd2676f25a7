/*
 * Shows a colour as a fixed-size swatch icon on a button. Clicking opens the standard colour
 * dialog, and a chosen colour goes through setColor, which repaints the swatch and notifies
 * listeners.
 */
package samples.common.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JColorChooser;

/**
 * A colour swatch that opens a colour chooser when clicked. Changes of the colour fire a "color" property
 * change event.
 */
public class ColorChooser extends JButton {

  private Color fColor;

  public ColorChooser(Color aColor, int aWidth, int aHeight) {
    fColor = aColor;
    setIcon(new Icon() {
      @Override
      public void paintIcon(Component aComponent, Graphics aGraphics, int aX, int aY) {
        // The icon reads fColor on every paint, so the repaint in setColor is enough to show a new
        // colour.
        aGraphics.setColor(fColor);
        aGraphics.fillRect(aX, aY, aWidth, aHeight);
        aGraphics.setColor(Color.GRAY);
        // One pixel less than the size, so the grey outline stays inside the icon's box.
        aGraphics.drawRect(aX, aY, aWidth - 1, aHeight - 1);
      }

      @Override
      public int getIconWidth() {
        return aWidth;
      }

      @Override
      public int getIconHeight() {
        return aHeight;
      }
    });
    addActionListener(aEvent -> {
      Color color = JColorChooser.showDialog(this, "Choose a color", fColor);
      // showDialog returns null when the dialog is cancelled, and the colour then stays unchanged.
      if (color != null) {
        setColor(color);
      }
    });
  }

  public Color getColor() {
    return fColor;
  }

  public void setColor(Color aColor) {
    Color old = fColor;
    fColor = aColor;
    repaint();
    firePropertyChange("color", old, aColor);
  }
}

/*
 * A fixed-size Swing button drawn on the map overlay in the shared accent and background colors;
 * its mouse listener swaps the two colors while the pointer is over it and restores them when it
 * leaves.
 */
package samples.lucy.testdrive.addons.overlaybuttons;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

import samples.common.UIColors;
import samples.lucy.testdrive.ui.UIFonts;

/**
 * A button that is drawn on the map to perform some action.
 * This button swaps its foreground and background colors while it is hovered on.
 */
public class OverlayButton extends JButton {
  private static final Dimension BUTTONS_SIZE = new Dimension(160, 40);

  private static final Color FOREGROUND = UIColors.fgAccent();
  private static final Color BACKGROUND = UIColors.bg();

  public OverlayButton(String aLabel) {
    super(aLabel);
    setFont(UIFonts.MAIN_FONT.deriveFont(15f));
    setForeground(FOREGROUND);
    setBackground(BACKGROUND);
    // The look and feel paints no content area of its own, while opacity makes the component fill
    // its bounds with the background color, so each swap shows as a full color change.
    setContentAreaFilled(false);
    setOpaque(true);

    setMargin(new Insets(4, 8, 4, 8));

    setPreferredSize(BUTTONS_SIZE);

    this.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseEntered(MouseEvent aEvent) {
        activate();
      }

      @Override
      public void mouseExited(MouseEvent aEvent) {
        deactivate();
      }
    });
  }

  /**
   * Runs on mouse enter; deactivate puts the original pair back.
   */
  final void activate() {
    setForeground(BACKGROUND);
    setBackground(FOREGROUND);
  }

  final void deactivate() {
    setForeground(FOREGROUND);
    setBackground(BACKGROUND);
  }
}

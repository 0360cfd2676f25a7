package samples.common.gui.blacklime;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

/**
 * Sizes of the black and lime look, scaled to the screen resolution.
 */
public final class BlackLimeLookAndFeel {

  /**
   * Pixels per pixel at 96 dpi: 1.0 on a 96 dpi screen, 2.0 on a 192 dpi screen.
   */
  private static final double SCALE = GraphicsEnvironment.isHeadless() ? 1.0 :
                                       Toolkit.getDefaultToolkit().getScreenResolution() / 96.0;

  private BlackLimeLookAndFeel() {
  }

  public static int px(double aPixels) {
    return (int) Math.round(aPixels * SCALE);
  }
}

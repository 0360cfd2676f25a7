package samples.common;

import java.awt.Color;

/**
 * The colours of the black and lime look: light text, lime accents on a near-black background.
 */
public final class UIColors {

  private static final Color FG = new Color(230, 230, 230);
  private static final Color FG_ACCENT = new Color(180, 230, 0);
  private static final Color BG = new Color(25, 25, 25);
  private static final Color BG_SUBTLE = new Color(70, 70, 70);

  private UIColors() {
  }

  public static Color fg() {
    return FG;
  }

  public static Color fgAccent() {
    return FG_ACCENT;
  }

  public static Color bg() {
    return BG;
  }

  public static Color bgSubtle() {
    return BG_SUBTLE;
  }
}

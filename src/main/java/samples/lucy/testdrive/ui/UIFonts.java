/*
 * Registers four bundled TrueType fonts with the local graphics environment when the class is
 * initialized, and exposes two plain 21-point fonts that refer to them by family name. Static
 * initializers run in textual order, so the registration block runs before MAIN_FONT and
 * LABEL_FONT are created.
 */
package samples.lucy.testdrive.ui;

import com.luciad.io.TLcdInputStreamFactory;
import com.luciad.util.logging.a;
import com.luciad.util.logging.c;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Utility class to register and create the fonts used by the UI Scheme
 */
public final class UIFonts {
  private UIFonts() {
  }

  /**
   * This is declared above the static block because that block's catch clause logs through it
   * during class initialization.
   */
  private static final a LOGGER = c.getLogger(UIFonts.class);

  static {
    List<String> fontFileNames = Arrays.asList("Lato/Lato-Bold.ttf", "Lato/Lato-Light.ttf", "Lato/Lato-Regular.ttf", "Oswald/Oswald-Regular.ttf");
    for (String fontFileName : fontFileNames) {
      // Each path is relative to the bundled fonts directory, and try-with-resources closes each
      // stream after its font is read.
      try (InputStream stream = new TLcdInputStreamFactory().createInputStream("samples/testdrive/fonts/" + fontFileName)) {
        Font font = Font
            .createFont(Font.TRUETYPE_FONT, stream);
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        ge.registerFont(font);
      } catch (IOException | FontFormatException e) {
        // A font that fails to load is only logged, and the loop goes on to the next file.
        LOGGER.error(e.getMessage());
      }
    }
  }

  /**
   * Lato Font with size 21
   */
  public static final Font MAIN_FONT = new Font("Lato", Font.PLAIN, 21);
  /**
   * Oswald Font with size 21
   */
  public static final Font LABEL_FONT = new Font("Oswald", Font.PLAIN, 21);
}

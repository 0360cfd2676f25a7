/*
 * A theme picker button that shows the theme's name in uppercase, centered over a thumbnail scaled
 * to the given size. The thumbnail is read through TLcdInputStreamFactory from the thumbs folder,
 * or replaced by a solid colored image when reading fails, and a dimmed copy serves as the pressed
 * icon. A HoverColorAdapter enlarges the font and switches to the accent color on hover, and on
 * exit keeps the accent only for the current theme.
 */
package samples.lucy.testdrive.addons.themes;

import com.luciad.io.TLcdInputStreamFactory;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import samples.common.UIColors;
import samples.lucy.testdrive.ui.UIFonts;
import samples.lucy.testdrive.util.ImageUtil;
import samples.lucy.theme.Theme;

/**
 * This button shows the name of a theme over a picture of it, with a larger font when hovered on.
 */
public class ThemeButton extends JButton {

  private static final String SCREENSHOT_PATH = "samples/testdrive/thumbs";

  static final Font NORMAL_FONT = UIFonts.MAIN_FONT.deriveFont(50f);
  static final Font HOVERED_FONT = UIFonts.MAIN_FONT.deriveFont(54f);

  ThemeButton(Theme aTheme, int aWidth, int aHeight, boolean aIsCurrentTheme) {
    super(aTheme.getDisplayName().toUpperCase());
    setVerticalTextPosition(JButton.CENTER);
    setHorizontalTextPosition(JButton.CENTER);
    setFont(NORMAL_FONT);
    setForeground(UIColors.fg());

    setIconTextGap(1);

    BufferedImage image;
    try {
      // The file name uses the display name as is, so a theme named Dark is read from
      // samples/testdrive/thumbs/Dark.png while its label reads DARK.
      image = ImageUtil.resizeImage(readImage(SCREENSHOT_PATH, aTheme.getDisplayName() + ".png"), aWidth, aHeight);
    } catch (IOException aException) {
      // A read failure leaves a placeholder of exactly aWidth by aHeight filled with one dark
      // color, so the button keeps its size.
      image = new BufferedImage(aWidth, aHeight, BufferedImage.TYPE_4BYTE_ABGR);
      {
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(14, 52, 72));
        g.fillRect(0, 0, aWidth, aHeight);
        g.dispose();
      }
    }
    setIcon(new ImageIcon(image));
    setPressedIcon(new ImageIcon(dimImage(image)));
    addMouseListener(new HoverColorAdapter(this, aIsCurrentTheme));
    setBorder(BorderFactory.createEmptyBorder());
    setMargin(new Insets(0, 0, 0, 0));
  }

  private static BufferedImage readImage(String aImagePath, String aImageFileName) throws IOException {
    // The try-with-resources block closes the stream once ImageIO has decoded it, also when
    // decoding throws.
    try (InputStream stream = new TLcdInputStreamFactory().createInputStream(aImagePath + "/" + aImageFileName)) {
      return ImageIO.read(stream);
    }
  }

  private static BufferedImage dimImage(BufferedImage aImage) {
    // Color channels are scaled by 0.9 with zero offset and alpha by 1.0, so a red value of 200
    // becomes 180 while transparency stays as it was.
    float dimFactor = 0.9f;
    return new RescaleOp(
        new float[]{dimFactor, dimFactor, dimFactor, 1.0f},
        new float[]{0.0f, 0.0f, 0.0f, 0.0f},
        null
    ).filter(aImage, null);
  }

  static class HoverColorAdapter extends MouseAdapter {

    private final JButton fButton;
    private final boolean fHighlighted;

    HoverColorAdapter(JButton aButton, boolean aHighlighted) {
      fButton = aButton;
      fHighlighted = aHighlighted;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
      fButton.setForeground(UIColors.fgAccent());
      fButton.setFont(HOVERED_FONT);
    }

    @Override
    public void mouseExited(MouseEvent e) {
      // Only the current theme keeps the accent color after the pointer leaves.
      if (fHighlighted) {
        fButton.setForeground(UIColors.fgAccent());
      } else {
        fButton.setForeground(UIColors.fg());
      }
      fButton.setFont(NORMAL_FONT);
    }
  }
}

/*
 * Paints an icon with the track name on top and a thin rule beneath it. Below the rule comes the
 * speed of the track's end-time point: a large two-digit whole part, with a smaller two-digit
 * fraction and a unit symbol stacked to its right. A thick pin line is drawn at the left. The
 * width is fixed in the constructor from the rendered name width, so the icon fits the name. Each
 * text is drawn twice by drawText: a dark gray copy shifted one pixel, then the brightened track
 * colour on top.
 */
package samples.lucy.testdrive.addons.gpx.view;

import com.luciad.gui.j;
import com.luciad.l.l;
import com.luciad.util.bf;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;

import samples.format.gpx.model.Track;
import samples.format.gpx.model.TrackPoint;
import samples.lucy.testdrive.ui.UIFonts;

/**
 * Icon that paints the name of a track and the speed at its end time track point,
 * with a colored pin line on the left.
 */
public class GPXLabel implements j {

  private static final int SPACING = 2;
  private static final int LEFT_PADDING = 15;

  private static final int NAME_SIZE = 15;
  private static final int SPEED_SIZE = 22;
  private static final l SPEED_FORMAT = new l(bf.Vfw);
  private static final int LINE_WIDTH = 1;
  private static final float PIN_LINE_WIDTH = 7f;

  private final Track fTrack;
  private final Color fColor;
  private final int fWidth;
  private final int fHeight;

  public GPXLabel(Track aTrack, Color aColor) {
    fTrack = aTrack;
    fColor = aColor;
    // A throwaway 1x1 image supplies font metrics without a component; a name 100 px wide gives 15
    // + 100 + 1 = 116.
    fWidth = LEFT_PADDING + new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).getGraphics().getFontMetrics(UIFonts.LABEL_FONT.deriveFont(Font.PLAIN, NAME_SIZE)).stringWidth(fTrack.getName()) + LINE_WIDTH;
    fHeight = 44;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    Graphics2D gr2D = (Graphics2D) g;

    gr2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    gr2D.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

    int currentY = y;
    int currentX = x + LEFT_PADDING;
    //draw text - Name
    drawText(gr2D, fTrack.getName(), currentX, currentY, NAME_SIZE);

    // Moves below the name by NAME_SIZE + 2 * SPACING = 19 pixels.
    currentY += NAME_SIZE + SPACING * 2;
    //draw line
    gr2D.setStroke(new BasicStroke(LINE_WIDTH));
    gr2D.drawLine(currentX, currentY, fWidth, currentY);

    int valueInt = 0;
    int valueFractions = 0;

    TrackPoint trackPoint = fTrack.getEndTimeTrackPoint();
    // Without an end-time point, the speed stays at zero and shows as "00.00".
    if (trackPoint != null) {
      // The tiny offset keeps a product such as 100 * 0.29 from landing just below the whole number.
      double speed = bf.Vfw.S(trackPoint.getSpeed()) + 1E-9;
      // The fraction is truncated, not rounded: 7.256 gives 7 and (int) 25.6 = 25, shown as "07"
      // and ".25".
      valueInt = (int) speed;
      valueFractions = (int) (100.0 * (speed - valueInt));
    }

    String intString = Integer.toString(valueInt);
    String floatString = Integer.toString(valueFractions);

    // Pads single digits to two, so 5 becomes "05"; longer values such as 123 keep all their
    // digits.
    if (intString.length() < 2) {
      intString = "0" + intString;
    }
    if (floatString.length() < 2) {
      floatString = "0" + floatString;
    }

    floatString = "." + floatString;

    TextLayout layout = drawText(gr2D, intString, currentX, currentY + SPACING, SPEED_SIZE);
    // The pixel width of the whole-number part places the fraction and the symbol 4 px to its
    // right.
    int speedWidth = (int) layout.getPixelBounds(gr2D.getFontRenderContext(), currentX, currentY).getWidth();

    //draw text - Float
    drawText(gr2D, floatString, currentX + speedWidth + 4, currentY + SPACING, SPEED_SIZE / 2);
    //draw text - Symbol
    drawText(gr2D, SPEED_FORMAT.gcY().cJ(), currentX + speedWidth + 4, currentY + SPACING + SPEED_SIZE / 2, SPEED_SIZE / 2);


    //draw line
    gr2D.setColor(fColor.brighter());
    // A 7-pixel stroke drawn from y 0 to the icon height forms the pin line.
    gr2D.setStroke(new BasicStroke(PIN_LINE_WIDTH));
    gr2D.drawLine(0, 0, 0, fHeight);
  }

  /**
   * The baseline sits at aY + aSize, so aY acts as the top of the text. The layout is returned for
   * measuring, and the graphics colour is left at the brightened track colour.
   */
  private TextLayout drawText(Graphics2D aGraphics2D, String aText, int aX, int aY, int aSize) {
    aGraphics2D.setColor(Color.DARK_GRAY);
    TextLayout layout = new TextLayout(aText, UIFonts.LABEL_FONT.deriveFont(Font.PLAIN, aSize), aGraphics2D.getFontRenderContext());
    layout.draw(aGraphics2D, aX + 1, aY + aSize + 1);
    aGraphics2D.setColor(fColor.brighter());
    layout.draw(aGraphics2D, aX, aY + aSize);
    return layout;
  }

  public int getIconWidth() {
    return fWidth;
  }

  public int getIconHeight() {
    return fHeight;
  }

  /**
   * Builds a new label from the same track and colour, recomputing the width from the current
   * name.
   */
  public Object clone() {
    return new GPXLabel(fTrack, fColor);
  }
}

package samples.lucy.testdrive.util;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

public final class ImageUtil {

  private ImageUtil() { }

  /**
   * Resizes the given image to the given dimensions
   *
   * @param aImage  the image to resize
   * @param aWidth  the new width
   * @param aHeight the new height
   * @return the resized image
   */
  public static BufferedImage resizeImage( BufferedImage aImage, int aWidth, int aHeight ) {
    // The result is always ARGB, whatever the source type, so transparency survives the resize.
    BufferedImage img = new BufferedImage(aWidth, aHeight, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = img.createGraphics();
    g.addRenderingHints(new RenderingHints(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY));
    // The image is stretched to fill the target without keeping its aspect ratio. For example,
    // 200x100 drawn into 50x50 is squashed horizontally.
    g.drawImage(aImage, 0, 0, aWidth, aHeight, null);
    g.dispose();
    return img;
  }
}

/*
 * Tests the vignette add-on. On the started map view it must darken all four corners compared with
 * the centre. Listeners built from add-ons with no overlay preference, or with an unreadable
 * overlay image, must draw nothing, with exactly one log message over both cases.
 */
package samples.lucy.testdrive.addons.vignette;

import static org.junit.jupiter.api.Assertions.*;
import static samples.lucy.testdrive.TestDrive.onEdt;

import com.luciad.lucy.d;
import com.luciad.lucy.map.lightspeed.M;
import com.luciad.view.lightspeed.h;
import com.luciad.view.lightspeed.r;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import samples.lucy.testdrive.TestDrive;

class VignetteAddOnTest {
  static d sEnv;
  static h sView;

  @BeforeAll
  static void start() {
    sEnv = TestDrive.start();
    sView = (h) sEnv.X(M.class).dyf().dAh();
  }

  /**
   * Sum of red, green and blue, from 0 for black to 765 for white.
   */
  static int brightness(BufferedImage aImage, int aX, int aY) {
    int rgb = aImage.getRGB(aX, aY);
    return (rgb >> 16 & 255) + (rgb >> 8 & 255) + (rgb & 255);
  }

  @Test
  void overlayIsStretchedOverTheWholeView() {
    BufferedImage image = onEdt(() -> {
      // The overlay component is hidden so Swing components do not cover the pixels being
      // compared.
      sView.getOverlayComponent().setVisible(false);
      // Zoomed in, the base layer fills the view.
      sView.dge().zoom(4, new Point(sView.getWidth() / 2, sView.getHeight() / 2));
      BufferedImage i = new BufferedImage(sView.getWidth(), sView.getHeight(), BufferedImage.TYPE_INT_RGB);
      sView.gnP().paint(i.createGraphics());
      return i;
    });
    int w = image.getWidth() - 1;
    int h = image.getHeight() - 1;
    // Each corner must be under a third of the centre; for example, with a centre of 600 every
    // corner must stay below 200.
    int middle = brightness(image, w / 2, h / 2);
    for (int[] corner : new int[][]{{0, 0}, {w, 0}, {0, h}, {w, h}}) {
      assertTrue(brightness(image, corner[0], corner[1]) < middle / 3, "corner " + corner[0] + "," + corner[1]);
    }
  }

  @Test
  void withoutReadableOverlayNothingIsDrawnAndUnreadableIsLogged() {
    List<String> logged = new ArrayList<>();
    Logger.getLogger(VignetteAddOn.class.getName()).addHandler(new Handler() {
      public void publish(LogRecord aRecord) {
        logged.add(aRecord.getMessage());
      }
      public void flush() {
      }
      public void close() {
      }
    });
    VignetteAddOn absent = new VignetteAddOn();
    VignetteAddOn unreadable = new VignetteAddOn();
    // Sets this add-on's overlay preference, under its short prefix, to a resource that cannot be
    // read as an image.
    unreadable.getPreferences().y(unreadable.getShortPrefix() + "vignetteOverlay",
                                  "samples/lucy/testdrive/addons/vignette/unreadable.png");
    for (VignetteAddOn addOn : new VignetteAddOn[]{absent, unreadable}) {
      BufferedImage image = new BufferedImage(sView.getWidth(), sView.getHeight(), BufferedImage.TYPE_INT_RGB);
      Graphics2D g = image.createGraphics();
      // The corner must read a full 765 afterwards, so the fill must leave it white and the
      // listener must not darken it.
      g.fillRect(0, 0, sView.getWidth(), sView.getHeight());
      // Calls postRender directly with this image's graphics wrapped in r, so no repaint of the
      // view is involved.
      new VignetteAddOn.VignetteListener(addOn).postRender(sView, new r(sView, g));
      assertEquals(765, brightness(image, 0, 0));
    }
    // The handler sits on the add-on class's logger, so messages from both listeners count toward
    // this total of one.
    assertEquals(1, logged.size());
  }
}

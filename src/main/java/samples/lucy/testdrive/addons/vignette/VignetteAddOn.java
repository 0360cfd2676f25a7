/*
 * Loads an overlay image named by a preference and, once it is a texture, draws it stretched over
 * the whole view after every render. The add-on registers a map-manager listener that attaches a
 * VignetteListener to the view. That listener reads the image once in its constructor and reuses
 * the texture each frame. If no file is configured or reading fails, the texture stays null and
 * nothing is drawn.
 */
package samples.lucy.testdrive.addons.vignette;

import com.luciad.lucy.addons.ALcyPreferencesAddOn;
import com.luciad.lucy.d;
import com.luciad.lucy.map.S;
import com.luciad.lucy.map.f;
import com.luciad.lucy.map.lightspeed.M;
import com.luciad.lucy.util.d_2;
import com.luciad.util.logging.a;
import com.luciad.util.logging.c;
import com.luciad.view.c.a.l;
import com.luciad.view.lightspeed.C;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.layer.p;
import com.luciad.view.lightspeed.m_2;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class VignetteAddOn extends ALcyPreferencesAddOn {

  static final a LOGGER = c.getLogger(VignetteAddOn.class);

  /**
   * Constructs a new {@code VignetteAddOn} with the default short and long prefix.
   */
  public VignetteAddOn() {
    super(d_2.getLongPrefix(VignetteAddOn.class), d_2.getShortPrefix(VignetteAddOn.class));
  }

  @Override
  public void plugInto(d aLucyEnv) {
    super.plugInto(aLucyEnv);

    M lightSpeedMapManager = aLucyEnv.X(M.class);
    lightSpeedMapManager.a(new f<k_2, p>() {
      @Override
      public void mapManagerChanged(S<? extends k_2, ? extends p> aMapManager) {
        if (aMapManager.Gx() == 0) {
          k_2 view = (k_2) aMapManager.getMapComponent().dAh();
          view.a(new VignetteListener(VignetteAddOn.this));
        }
      }
    });
  }

  static class VignetteListener implements m_2 {

    private com.luciad.view.lightspeed.m.a.d.c fTexture;

    VignetteListener(VignetteAddOn aAddOn) {
      // The key is the short prefix plus "vignetteOverlay"; the null default means no overlay is
      // configured.
      String overlayFile = aAddOn.getPreferences().aL(aAddOn.getShortPrefix() + "vignetteOverlay", null);

      if (overlayFile != null) {
        // The file is looked up as a classpath resource, and try-with-resources closes the stream
        // after reading.
        try (InputStream inputStream = VignetteAddOn.class.getClassLoader().getResourceAsStream(overlayFile)) {
          BufferedImage image = ImageIO.read(inputStream);
          fTexture = new com.luciad.view.lightspeed.m.a.d.c(image, true);
        } catch (IOException e) {
          // Only the message is logged; fTexture stays null, so postRender returns early on every
          // frame.
          LOGGER.error(e.getMessage());
        }
      }
    }

    @Override
    public void postInit(k_2 aView, l aRenderingContext) {
    }

    public void preDispose(k_2 aView, l aRenderingContext) {
    }

    @Override
    public void preRender(k_2 aView, l aRenderingContext) {
    }

    @Override
    public void prePaintPhase(k_2 aView, l aRenderingContext, C aPaintPhase) {
    }

    @Override
    public void postPaintPhase(k_2 aView, l aRenderingContext, C aPaintPhase) {
    }

    @Override
    public void postRender(k_2 aView, l aRenderingContext) {
      // Nothing to draw when no overlay texture could be loaded
      if (fTexture == null) {
        return;
      }

      com.luciad.view.c.a.c gl = aRenderingContext.dgg();

      gl.glEnable(3042); // GL_BLEND

      // Depth testing and depth writes are off, so the quad lands on top of the finished frame and
      // leaves the depth buffer untouched.
      gl.glDisable(2929); // GL_DEPTH_TEST
      gl.glDepthFunc(519); // GL_ALWAYS
      gl.glDepthMask(false);

      gl.glActiveTexture(33984); // GL_TEXTURE0
      gl.glEnable(3553); // GL_TEXTURE_2D
      // Binds to texture unit 0, which was selected just above.
      fTexture.bind(aRenderingContext);

      int width = aView.getWidth();
      int height = aView.getHeight();

      gl.glMatrixMode(5889); // GL_PROJECTION
      gl.glPushMatrix();
      gl.glLoadIdentity();
      // Top is 0 and bottom is height, so vertices map to pixels with y growing downward; on an
      // 800x600 view, (800,600) is the bottom-right corner.
      gl.glOrtho(0.0, width, height, 0.0, -1000.0, 1000.0);

      gl.glMatrixMode(5888); // GL_MODELVIEW
      gl.glPushMatrix();
      gl.glLoadIdentity();

      gl.glColor4f(0, 0, 0, 1);

      gl.glBegin(7); // GL_QUADS

      // Texture corners 0..1 meet the four view corners, stretching the image to any view size or
      // aspect ratio.
      gl.glTexCoord2d(0, 0);
      gl.glVertex2i(0, 0);

      gl.glTexCoord2d(1, 0);
      gl.glVertex2i(width, 0);

      gl.glTexCoord2d(1, 1);
      gl.glVertex2i(width, height);

      gl.glTexCoord2d(0, 1);
      gl.glVertex2i(0, height);

      gl.glEnd();

      // Each matrix is popped in the mode it was pushed in, restoring the projection and modelview
      // used by later rendering.
      gl.glMatrixMode(5889); // GL_PROJECTION
      gl.glPopMatrix();

      gl.glMatrixMode(5888); // GL_MODELVIEW
      gl.glPopMatrix();

      fTexture.unbind(aRenderingContext);
    }
  }
}

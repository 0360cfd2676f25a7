/*
 * Starts the program and checks that while the layer whose model descriptor is an f is in the
 * view, the view's overlay shows two labels mentioning Azure Maps. After view.removeLayer the
 * labels are gone, and after view.d puts the same layer back there are two again.
 */
package samples.lucy.testdrive.addons.azuremaps;

import static org.junit.jupiter.api.Assertions.*;
import static samples.lucy.testdrive.TestDrive.onEdt;

import com.luciad.format.azuremaps.f;
import com.luciad.lucy.map.lightspeed.M;
import com.luciad.view.lightspeed.h;
import com.luciad.view.lightspeed.layer.p;
import com.luciad.view.lightspeed.layer.q;

import java.util.Arrays;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import samples.lucy.testdrive.TestDrive;

class AzureMapsAddOnTest {

  /**
   * Counts only direct JLabel children of the overlay component whose text contains "Azure Maps".
   */
  static long labels(h aView) {
    return Arrays.stream(aView.getOverlayComponent().getComponents())
                 .filter(c -> c instanceof JLabel && ((JLabel) c).getText().contains("Azure Maps")).count();
  }

  @Test
  void labelsComeAndGoWithTheBaseLayer() {
    h view = (h) TestDrive.start().X(M.class).dyf().dAh();
    onEdt(() -> {
      p layer = null;
      for (int i = 0; i < view.hy(); i++) {
        if (view.IW(i).getModel().getModelDescriptor() instanceof f) {
          // Fails if more than one layer has such a model.
          assertNull(layer);
          layer = view.IW(i);
        }
      }
      assertEquals(q.WHO, layer.getLayerType());
      assertEquals(2, labels(view));
      view.removeLayer(layer);
      assertEquals(0, labels(view));
      view.d(layer);
      assertEquals(2, labels(view));
      return null;
    });
  }
}

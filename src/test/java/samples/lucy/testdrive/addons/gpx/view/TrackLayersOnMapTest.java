/*
 * Activates the theme shown as Track Analysis in a started test environment. It then paints the
 * map view once with its TrackModel layers and once without them, and expects the pixels to
 * differ. It also counts the events a listener on the view receives while those layers are removed
 * and handed back, and requires two per layer. Both steps run on the event dispatch thread through
 * onEdt.
 */
package samples.lucy.testdrive.addons.gpx.view;

import static org.junit.jupiter.api.Assertions.*;
import static samples.lucy.testdrive.TestDrive.onEdt;

import com.luciad.lucy.d;
import com.luciad.lucy.map.lightspeed.M;
import com.luciad.view.lightspeed.h;
import com.luciad.view.lightspeed.layer.p;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import samples.format.gpx.model.TrackModel;
import samples.lucy.testdrive.TestDrive;
import samples.lucy.theme.Theme;
import samples.lucy.theme.ThemeManager;

class TrackLayersOnMapTest {

  /**
   * Paints the view into an RGB image of the view's size and returns all pixels row by row, so
   * that two renders can be compared with Arrays.equals.
   */
  static int[] render(h aView) {
    BufferedImage image = new BufferedImage(aView.getWidth(), aView.getHeight(), BufferedImage.TYPE_INT_RGB);
    aView.gnP().paint(image.getGraphics());
    return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
  }

  @Test
  void trackLayersArePaintedThroughTheirStylers() {
    d env = TestDrive.start();
    h view = (h) env.X(M.class).dyf().dAh();
    onEdt(() -> {
      ThemeManager manager = env.X(ThemeManager.class);
      for (Theme theme : manager.getThemes()) {
        if ("Track Analysis".equals(theme.getDisplayName())) {
          manager.setActiveTheme(theme);
        }
      }
      return null;
    });
    onEdt(() -> {
      List<p> tracks = new ArrayList<>();
      // The layers are gathered first and removed only afterwards, so removal cannot shift the
      // indexes this loop walks.
      for (int i = 0; i < view.hy(); i++) {
        if (view.IW(i).getModel() instanceof TrackModel) {
          tracks.add(view.IW(i));
        }
      }
      assertFalse(tracks.isEmpty());
      List<Integer> events = new ArrayList<>();
      view.a(aEvent -> events.add(aEvent.getID()));
      int[] withTracks = render(view);
      // Each layer goes to removeLayer and then to view.d, and the listener must see exactly two
      // events per layer, the first with ID 5 and the last with ID 3.
      tracks.forEach(view::removeLayer);
      int[] withoutTracks = render(view);
      tracks.forEach(view::d);
      // If the two renders are equal, the track layers drew nothing visible, so this fails.
      assertFalse(Arrays.equals(withTracks, withoutTracks));
      assertEquals(tracks.size() * 2, events.size());
      assertEquals(List.of(5, 3), List.of(events.get(0), events.get(events.size() - 1)));
      return null;
    });
  }
}

/*
 * Ordered tests of the "Track Analysis" theme in a running program. The tests share one
 * environment, and each one starts from the state the previous test left (theme active, heat-map
 * setting, 2D or 3D, loaded tracks), so their @Order matters. The helpers run Swing work on the
 * event dispatch thread: activate switches the theme, click polls for a button and clicks it,
 * layers lists the view's layers, and colours paints a single layer offscreen to see which RGB
 * values it draws. Several assertions depend on the order in which the theme adds layers, with
 * clouds at index 1 and the track-model layers after it.
 */
package samples.lucy.testdrive.addons.gpx;

import static org.junit.jupiter.api.Assertions.*;
import static samples.lucy.testdrive.TestDrive.onEdt;

import com.luciad.lucy.addons.previewer.TLcyPreviewAddOn;
import com.luciad.lucy.d;
import com.luciad.lucy.gui.D;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.layer.p;
import com.luciad.view.lightspeed.r;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import samples.format.gpx.model.Track;
import samples.format.gpx.model.TrackModel;
import samples.format.gpx.model.TrackPoint;
import samples.format.gpx.model.TrackSegment;
import samples.lucy.testdrive.TestDrive;
import samples.lucy.testdrive.addons.gpx.view.TrackStyleContainer;
import samples.lucy.testdrive.addons.themes.ThemeUtil;
import samples.lucy.theme.Theme;
import samples.lucy.theme.ThemeManager;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GPXThemeTest {
  static d sEnv;
  static k_2 sView;
  static TrackModel sTracks;
  static ThemeManager sManager;
  static Theme sTheme;
  /**
   * The GPXTheme inside sTheme, found by ThemeUtil; test 6 replaces sTheme itself, so later
   * activations use the replacement.
   */
  static GPXTheme sGPX;

  @BeforeAll
  static void start() {
    sEnv = TestDrive.start();
    sView = sEnv.dlp().dyf().dAh();
    sTracks = sEnv.X(GPXDataManager.class).getApplicationWideTrackModel();
    sManager = sEnv.X(ThemeManager.class);
    // get() throws if no theme has this display name.
    sTheme = sManager.getThemes().stream().filter(t -> "Track Analysis".equals(t.getDisplayName())).findFirst().get();
    sGPX = ThemeUtil.findDecoratedTheme(sTheme, GPXTheme.class);
  }

  /**
   * The tests expect that passing null leaves only one layer in the view.
   */
  static void activate(boolean aActive) {
    onEdt(() -> {
      sManager.setActiveTheme(aActive ? sTheme : null);
      return null;
    });
  }

  /**
   * Collects the root and all its descendants that are showing instances of the class,
   * depth-first; hidden components are skipped so dialogs that have closed do not match.
   */
  static <T> List<T> all(Component aRoot, Class<T> aClass, List<T> aResult) {
    if (aClass.isInstance(aRoot) && aRoot.isShowing()) {
      aResult.add(aClass.cast(aRoot));
    }
    // A component that is not a container gets an empty array, which ends the recursion.
    for (Component child : aRoot instanceof Container ? ((Container) aRoot).getComponents() : new Component[0]) {
      all(child, aClass, aResult);
    }
    return aResult;
  }

  // Clicks the button with the text in the first window of this program showing it whose option pane holds the
  // message (if given).
  static void click(String aText, String aMessage) throws InterruptedException {
    // Up to 100 tries at 100 ms, about 10 s, before the test fails.
    for (int i = 0; i < 100; i++) {
      if (onEdt(() -> {
        Window frame = (Window) sEnv.Jx(0);
        // The frame's owned windows come first and the frame itself last, so a dialog's button
        // wins over a frame button with the same text.
        List<Window> windows = new ArrayList<>(List.of(frame.getOwnedWindows()));
        windows.add(frame);
        for (Window window : windows) {
          List<JOptionPane> panes = all(window, JOptionPane.class, new ArrayList<>());
          // With a message, a window qualifies only if its first showing option pane's message
          // starts with it; comparing only the start lets a shortened question text still match.
          if (aMessage == null || !panes.isEmpty() && panes.get(0).getMessage().toString().startsWith(aMessage)) {
            for (AbstractButton button : all(window, AbstractButton.class, new ArrayList<>())) {
              if (aText.equals(button.getText())) {
                // later: a click that shows a modal dialog returns only when that closes
                java.awt.EventQueue.invokeLater(button::doClick);
                return true;
              }
            }
          }
        }
        return false;
      })) {
        // An empty round trip on the event dispatch thread, so the queued click gets its turn
        // before the caller checks its effects.
        onEdt(() -> null);
        return;
      }
      Thread.sleep(100);
    }
    fail("No button " + aText);
  }

  static List<p> layers() {
    return onEdt(() -> {
      List<p> layers = new ArrayList<>();
      for (int i = 0; i < sView.hy(); i++) {
        layers.add(sView.IW(i));
      }
      return layers;
    });
  }

  // The colours a layer paints into the view.
  static Set<Integer> colours(p aLayer) {
    return onEdt(() -> {
      // An image the size of the view; the layer is painted alone into it through an r built from
      // the view and the image's graphics.
      BufferedImage image = new BufferedImage(sView.getWidth(), sView.getHeight(), BufferedImage.TYPE_INT_ARGB);
      Graphics2D g = image.createGraphics();
      aLayer.paint(new r(sView, g));
      g.dispose();
      Set<Integer> colours = new HashSet<>();
      for (int rgb : image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth())) {
        // Fully transparent pixels are skipped and alpha is masked off, so 0x80FF0000 and
        // 0xFFFF0000 both count as 0xFF0000.
        if (rgb != 0) {
          colours.add(rgb & 0xffffff);
        }
      }
      return colours;
    });
  }

  static int colour(Track aTrack) {
    // Alpha is dropped the same way as in colours, so the two can be compared.
    return TrackStyleContainer.getInstance(sEnv).getTrackColor(aTrack).getRGB() & 0xffffff;
  }

  static List<Track> tracks() {
    // Snapshot copied on the event dispatch thread, so later changes to the model do not affect
    // comparisons.
    return onEdt(() -> Collections.list(sTracks.elements()).stream().map(Track.class::cast).toList());
  }

  @Test
  @Order(1)
  void activationAddsFiveLayersAndThreePanesAndDeactivationRemovesThem() throws Exception {
    activate(true);
    List<p> layers = layers();
    // Index 1 is the clouds layer, and indices 3 to 5 are three layers that share the
    // application-wide track model.
    assertEquals("Clouds", layers.get(1).getModel().getModelDescriptor().getDisplayName());
    assertEquals(List.of(sTracks, sTracks, sTracks), layers.subList(3, 6).stream().map(p::getModel).toList());
    assertEquals(Set.of(), colours(layers.get(2)));
    assertEquals(Set.of(), colours(layers.get(3)));
    // Three D components showing in the frame while the theme is active; after deactivation only
    // one remains.
    assertEquals(3, onEdt(() -> all(sEnv.Jx(0), D.class, new ArrayList<>()).size()));
    assertFalse(sEnv.U(TLcyPreviewAddOn.class).isApplicationPaneActive());
    // Activation adds exactly one Sun light; deactivation removes it.
    assertEquals(1, sView.dfZ().gsu().stream().filter(LightingModel.Sun.class::isInstance).count());
    click("Upload your own data", null);
    // The drop zone is recognised by its "< GO BACK" button among the showing buttons of this
    // overlay.
    Container overlay = ((com.luciad.lucy.map.lightspeed.d) sEnv.dlp().dyf()).dOY();
    java.util.concurrent.Callable<Boolean> dropZone = () -> all(overlay, AbstractButton.class, new ArrayList<>()).stream()
                                                               .anyMatch(b -> "< GO BACK".equals(b.getText()));
    assertTrue(onEdt(dropZone));
    click("< GO BACK", null);
    assertFalse(onEdt(dropZone));
    click("Start the demo", null);
    assertFalse(onEdt(() -> sGPX.fIntroDialog.isVisible()));
    // The animation running on the view right after the demo starts, kept to compare with the fit
    // after reactivation.
    Object demoFit = com.luciad.view.a.e.ghg().sR(sView.dge());

    activate(false);
    assertEquals(1, layers().size());
    assertTrue(sEnv.U(TLcyPreviewAddOn.class).isApplicationPaneActive());
    assertEquals(1, onEdt(() -> all(sEnv.Jx(0), D.class, new ArrayList<>()).size()));
    assertTrue(sView.dfZ().gsu().stream().noneMatch(LightingModel.Sun.class::isInstance));

    // later activations fit on the tracks at once
    activate(true);
    onEdt(() -> null);
    Object fit = com.luciad.view.a.e.ghg().sR(sView.dge());
    // After reactivation the fit is a CameraAnimation3D and a different object from the demo's
    // animation.
    assertInstanceOf(samples.lucy.testdrive.addons.themes.CameraAnimation3D.class, fit);
    assertNotSame(demoFit, fit);
    assertFalse(onEdt(() -> sGPX.fIntroDialog.isVisible()));
    // Leaves the view in 2D; test 4 switches back to 3D.
    click("2D", null);
    onEdt(() -> null);
  }

  @Test
  @Order(2)
  void heatMapSwitchFlipsTrackAndDensityLayers() throws Exception {
    // Read once, because the indices 3 and 4 refer to the same layer objects throughout this test.
    List<p> layers = layers();
    // With "On", layer 3 paints and layer 4 paints nothing; "Off" reverses this, and layer 4 then
    // shows the first track's colour.
    click("On", null);
    assertFalse(colours(layers.get(3)).isEmpty());
    assertTrue(colours(layers.get(4)).isEmpty());
    click("Off", null);
    assertTrue(colours(layers.get(3)).isEmpty());
    assertTrue(colours(layers.get(4)).contains(colour(tracks().get(0))));
    // Turned on again so that deactivation can be seen resetting density styling to false; the
    // theme is then reactivated for the next test.
    click("On", null);
    activate(false);
    assertFalse(TrackStyleContainer.getInstance(sEnv).isUseDensityStyling());
    activate(true);
  }

  @Test
  @Order(3)
  void graphValueFiltersTheTracksAndMovesTheCurrentPositions() {
    p trackLayer = layers().get(4);
    List<double[]> sun = new ArrayList<>();
    // Two slider positions; the value is read back after setting it, because the slider may not
    // keep the exact value.
    for (double value : new double[]{0.1, 1}) {
      double time = onEdt(() -> {
        sGPX.getGraphApplicationPaneTool().getGraphSlider().setValue(value);
        double actual = sGPX.getGraphApplicationPaneTool().getGraphSlider().getValue();
        com.luciad.util.K bounds = sGPX.getGraphApplicationPaneTool().getTimeBounds();
        // Records each Sun light's direction per slider position; the final assertion requires the
        // x component to differ between 0.1 and 1.
        sView.dfZ().gsu().stream().filter(LightingModel.Sun.class::isInstance)
             .forEach(l -> sun.add(((LightingModel.Sun) l).fDirection));
        // Maps the slider fraction onto the time bounds, start + fraction × (end − start); with
        // bounds 1000 to 2000 and 0.1 the time is 1100.
        return bounds.gdq() + actual * (bounds.gdr() - bounds.gdq());
      });
      Set<Integer> painted = colours(trackLayer);
      // Each track's end-time point must be its last point, in segment order, with a time at or
      // before the slider time, or null if there is none.
      for (Track track : tracks()) {
        TrackPoint current = null;
        for (TrackSegment segment : track.getTrackSegments()) {
          for (TrackPoint point : segment.getTrackPoints()) {
            current = point.getTime() <= time ? point : current;
          }
        }
        assertSame(current, track.getEndTimeTrackPoint());
        // A track's colour is painted exactly when the track starts at or before the slider time.
        assertEquals(track.getStartTime() <= time, painted.contains(colour(track)), track.getName());
      }
    }
    assertFalse(sun.get(0)[0] == sun.get(1)[0]);
  }

  @Test
  @Order(4)
  void idleRotationStartsAfterTheLastMouseInputAndStopsOnIt() throws Exception {
    // Switches back to 3D, since test 1 left the view in 2D.
    click("3D", null);
    Component frame = sEnv.Jx(0);
    com.luciad.view.a.e animations = com.luciad.view.a.e.ghg();
    // A synthetic mouse move on the frame counts as input; the slider is then reset to 0, and the
    // result is whether it is playing.
    java.util.concurrent.Callable<Boolean> moveMouse = () -> {
      frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_MOVED, 0, 0, 5, 5, 0, false));
      sGPX.getGraphApplicationPaneTool().getGraphSlider().setValue(0);
      return sGPX.getGraphApplicationPaneTool().getGraphSlider().isPlaying();
    };
    assertFalse(onEdt(moveMouse));
    // the refit runs first, then the rotation follows 5 s after the mouse input
    for (int i = 0; i < 100 && (animations.sR(sView.dge()) == null
                                || animations.sR(sView.dge()) instanceof samples.lucy.testdrive.addons.themes.CameraAnimation3D); i++) {
      Thread.sleep(100);
    }
    // Once the idle rotation runs, the slider is playing.
    assertTrue(onEdt(() -> sGPX.getGraphApplicationPaneTool().getGraphSlider().isPlaying()));
    // New mouse input stops the playing and leaves no animation on the view.
    assertFalse(onEdt(moveMouse));
    assertNull(animations.sR(sView.dge()));
  }

  @Test
  @Order(5)
  void loadingAsksToDiscardTheTracksAndRefusesTracksWithoutTimes(@TempDir Path aDir) throws Exception {
    // Two timed points one minute apart; the timeless file is made by stripping the time elements
    // with a regular expression.
    String points = "<trkpt lat=\"47.17\" lon=\"11.86\"><time>2023-02-14T10:00:00Z</time></trkpt>"
                    + "<trkpt lat=\"47.18\" lon=\"11.87\"><time>2023-02-14T10:01:00Z</time></trkpt>";
    Path timed = Files.writeString(aDir.resolve("new.gpx"), "<gpx><trk><name>New</name><trkseg>" + points + "</trkseg></trk></gpx>");
    Path timeless = Files.writeString(aDir.resolve("old.gpx"), "<gpx><trk><name>Old</name><trkseg>"
                                                               + points.replaceAll("<time>[^<]*</time>", "") + "</trkseg></trk></gpx>");
    List<Track> before = tracks();
    String question = "Loading new GPX data. Do you want to discard existing GPX Tracks";
    // Opened on another thread, because the open blocks on the modal question that click answers
    // from this thread.
    CompletableFuture<Void> open = CompletableFuture.runAsync(() -> open(timed));
    click("Cancel", question);
    open.get();
    // Cancel leaves the model holding exactly the tracks it had before.
    assertEquals(before, tracks());

    open = CompletableFuture.runAsync(() -> open(timed));
    // Yes discards all tracks, so only "New" remains, and the view is centred on the midpoint of
    // its two points (11.865, 47.175) to within one pixel.
    click("Yes", question);
    open.get();
    List<Track> after = tracks();
    assertEquals(List.of("New"), after.stream().map(Track::getName).toList());
    Point2D centre = onEdt(() -> sView.toScreen(11.865, 47.175));
    assertEquals(sView.getWidth() / 2.0, centre.getX(), 1);
    assertEquals(sView.getHeight() / 2.0, centre.getY(), 1);

    open = CompletableFuture.runAsync(() -> open(timeless));
    // A track without times is refused with this message, and the model is left unchanged.
    click("OK", "This example currently only supports tracks with time information.");
    open.get();
    assertEquals(after, tracks());
  }

  @Test
  @Order(6)
  void themeRunsWithoutCloudsWhoseDataFailsToDecode() throws Exception {
    // A file in the working directory goes before the shipped clouds resource.
    Path clouds = Path.of("Data/sets/clouds/cloud_combined_8192.tif");
    // A non-TIFF file at this relative path makes the clouds data fail to decode for a theme built
    // afterwards.
    Files.createDirectories(clouds.getParent());
    Files.writeString(clouds, "no TIFF");
    try {
      GPXAddOn addOn = sEnv.U(GPXAddOn.class);
      // A new GPXTheme is built after the file exists, on the event dispatch thread, with the GPX
      // add-on's prefixes and preferences.
      GPXTheme theme = onEdt(() -> new GPXTheme(com.luciad.lucy.util.d_2.getLongPrefix(GPXAddOn.class), addOn.getShortPrefix(), addOn.getPreferences(), sEnv));
      activate(false);
      theme.showDialog(false);
      // Replacing sTheme makes activate switch to the new theme.
      sTheme = theme;
      activate(true);
      // With no clouds layer, the three track-model layers move up one place, to indices 2 to 4.
      assertEquals(List.of(sTracks, sTracks, sTracks), layers().subList(2, 5).stream().map(p::getModel).toList());
      activate(false);
    } finally {
      // Deletes the file and then each parent of the relative path; Files.delete throws on a
      // directory that is not empty.
      for (Path path = clouds; path != null; path = path.getParent()) {
        Files.delete(path);
      }
    }
  }

  /**
   * Opens the file through sEnv.dlU() with the map; exceptions are wrapped, so the call fits a
   * Runnable for runAsync.
   */
  static void open(Path aFile) {
    try {
      sEnv.dlU().open(aFile.toString(), sEnv.dlp().dyf());
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}

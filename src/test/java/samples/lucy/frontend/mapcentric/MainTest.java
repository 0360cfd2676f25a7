/*
 * Starts the program once on a real display, with a single argument that no handler can open, and
 * checks that the add-ons are plugged, that the configured map sits in the frame, that the bad
 * argument is logged and the program goes on, and that a GPX file reaches the GPX handler both by
 * a drop and by the Open button. Start-up installs a log handler that fills sWarnings, a listener
 * that fills sEvents, and a Swing timer that answers the discard question with No. The tests share
 * this one environment, so each one compares counts taken before and after its own actions.
 */
package samples.lucy.frontend.mapcentric;

import static org.junit.jupiter.api.Assertions.*;
import static samples.lucy.testdrive.TestDrive.onEdt;

import com.luciad.lucy.d;

import java.awt.*;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.*;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import samples.lucy.testdrive.TestDrive;
import samples.lucy.testdrive.addons.gpx.GPXAddOn;
import samples.lucy.testdrive.addons.gpx.GPXDataManager;
import samples.lucy.testdrive.addons.init.InitializationLogListener;
import samples.lucy.testdrive.addons.overlaybuttons.OverlayButtonsManager;
import samples.lucy.testdrive.addons.themes.ThemeManagerAddOn;
import samples.lucy.theme.ThemeManager;

class MainTest {
  /**
   * Messages logged to this logger are collected in sWarnings, including those logged while the
   * program starts.
   */
  static final Logger LOG = Logger.getLogger(InitializationLogListener.class.getName());
  /**
   * Copy-on-write lists, because the log handler and the event listener may add to them from other
   * threads while the test thread reads or streams them.
   */
  static final List<String> sWarnings = new CopyOnWriteArrayList<>();
  static final List<Integer> sEvents = new CopyOnWriteArrayList<>();
  @TempDir
  static Path sDir;
  static File sGpx;
  static File sJunk;
  /**
   * Assigned only when TestDrive.start returns; the timer is already running by then, so it checks
   * for null.
   */
  static d sEnv;
  static Container sMap;

  @BeforeAll
  static void start() throws Exception {
    // Without a display the whole class is skipped before any handler or file is set up.
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
    // Registered before the program starts, so the warning about the junk argument given at
    // start-up is captured.
    LOG.addHandler(new Handler() {
      public void publish(LogRecord aRecord) {
        sWarnings.add(aRecord.getMessage());
      }

      public void flush() {
      }

      public void close() {
      }
    });
    // Copied to a real file because both the drop and the file chooser pass File objects; the
    // resource must exist, or readAllBytes fails on a null stream.
    try (InputStream in = MainTest.class.getResourceAsStream("/Data/sets/gpx/skier2.gpx")) {
      sGpx = Files.write(sDir.resolve("track.gpx"), in.readAllBytes()).toFile();
    }
    // A file with contents that the tests expect the program to report as unopenable, both as a
    // start-up argument and when chosen in the file chooser.
    sJunk = Files.writeString(sDir.resolve("junk.xyz"), "junk").toFile();
    // Keeps the existing tracks when this program's GPX handler asks whether to discard them.
    onEdt(() -> new Timer(100, e -> {
      for (Window w : Window.getWindows()) {
        // Only the showing dialog titled "Load GPX data" and owned by sEnv.Jx(0) is answered, so
        // other dialogs and other program instances are left alone.
        if (w.isShowing() && w instanceof JDialog && "Load GPX data".equals(((JDialog) w).getTitle())
            && sEnv != null && w.getOwner() == sEnv.Jx(0)) {
          ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).setValue(JOptionPane.NO_OPTION);
        }
      }
    })).start();
    // The junk path is the only argument, which produces the warning that one test looks for.
    sEnv = TestDrive.start(sJunk.getPath());
    // Records the ID of each event this listener receives; the drop test expects exactly one new
    // entry, with ID 1, per GPX file loaded.
    sEnv.dlU().a(e -> sEvents.add(e.getID()));
    // This component is both the drop target and the root searched for the Open button.
    sMap = (Container) sEnv.dlp().dyf();
  }

  /**
   * Counts the tracks by enumerating the application-wide track model.
   */
  static int tracks() {
    return Collections.list(sEnv.X(GPXDataManager.class).getApplicationWideTrackModel().elements()).size();
  }

  /**
   * Polls up to 300 times at 50 ms, about 15 s, then asserts once more, so a timeout fails on the
   * condition's last value.
   */
  static void await(BooleanSupplier aCondition) throws InterruptedException {
    for (int i = 0; i < 300 && !aCondition.getAsBoolean(); i++) {
      Thread.sleep(50);
    }
    assertTrue(aCondition.getAsBoolean());
  }

  /**
   * Depth-first search that returns the first match in component order; with a non-null text the
   * match must be an AbstractButton, or the cast throws.
   */
  static <T> T find(Container aContainer, Class<T> aClass, String aText) {
    for (Component c : aContainer.getComponents()) {
      if (aClass.isInstance(c) && (aText == null || aText.equals(((AbstractButton) c).getText()))) {
        return aClass.cast(c);
      }
      // Each child container is searched completely before the next sibling is looked at.
      T found = c instanceof Container ? find((Container) c, aClass, aText) : null;
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  @Test
  void startPlugsTheAddOnsAndPutsTheConfiguredMapInTheFrame() {
    assertNotNull(sEnv.U(ThemeManagerAddOn.class));
    assertNotNull(sEnv.U(GPXAddOn.class));
    assertNotNull(sEnv.X(ThemeManager.class));
    assertNotNull(sEnv.X(OverlayButtonsManager.class));
    // The map component must lie inside the window returned by sEnv.Jx(0).
    assertTrue(SwingUtilities.isDescendingFrom(sMap, sEnv.Jx(0)));
    // The map's tool bar comes from the factory that testdrive.cfg names: unlabelled items get an empty border.
    AbstractButton open = onEdt(() -> find(sMap, AbstractButton.class, "Open"));
    assertEquals(new Insets(15, 20, 15, 20), open.getBorder().getBorderInsets(open));
  }

  @Test
  void unopenableArgumentIsReportedAndTheProgramGoesOn() {
    // On failure, the message supplier prints every collected warning.
    assertTrue(sWarnings.stream().anyMatch(w -> w.contains(sJunk.getPath())), sWarnings::toString);
    assertTrue(sEnv.Jx(0).isShowing());
  }

  @Test
  void gpxFileDroppedOrChosenWithOpenReachesTheGpxHandler() throws Exception {
    // Baselines are taken first, because other tests in this class may already have loaded tracks
    // or caused events.
    int tracks = tracks();
    int events = sEvents.size();
    // Offers only the file-list flavour, holding the copied GPX file, as a drop from a file
    // manager would.
    Transferable files = new Transferable() {
      public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[]{DataFlavor.javaFileListFlavor};
      }

      public boolean isDataFlavorSupported(DataFlavor aFlavor) {
        return DataFlavor.javaFileListFlavor.equals(aFlavor);
      }

      public Object getTransferData(DataFlavor aFlavor) {
        return List.of(sGpx);
      }
    };
    JComponent map = (JComponent) sMap;
    // Calls the transfer handler directly on the event dispatch thread to simulate the drop;
    // importData is true when the handler accepts the data.
    assertTrue(onEdt(() -> map.getTransferHandler().importData(new TransferHandler.TransferSupport(map, files))));
    await(() -> sEvents.size() == events + 1);
    assertEquals(List.of(1), sEvents.subList(events, events + 1));
    assertEquals(tracks + 1, tracks());

    // invokeLater, because the click opens a modal chooser and doClick would not return until that
    // chooser closes.
    SwingUtilities.invokeLater(find(sMap, AbstractButton.class, "Open")::doClick);
    // A one-element array, so the polling lambda can keep the chooser it finds.
    JFileChooser[] chooser = new JFileChooser[1];
    await(() -> (chooser[0] = findChooser()) != null);
    onEdt(() -> {
      // Selecting the junk file and the GPX file together should give one new warning and one new
      // track.
      chooser[0].setSelectedFiles(new File[]{sJunk, sGpx});
      chooser[0].approveSelection();
      return null;
    });
    // Only the GPX file adds an event, so the count rises by exactly one more.
    await(() -> sEvents.size() == events + 2);
    assertEquals(tracks + 2, tracks());
    // At least two warnings: one from the start-up argument and one from the chooser.
    assertTrue(sWarnings.stream().filter(w -> w.contains(sJunk.getPath())).count() >= 2);
  }

  /**
   * Returns the first file chooser inside any showing window, in the order Window.getWindows lists
   * them.
   */
  static JFileChooser findChooser() {
    for (Window w : Window.getWindows()) {
      JFileChooser c = w.isShowing() ? find(w, JFileChooser.class, null) : null;
      if (c != null) {
        return c;
      }
    }
    return null;
  }
}

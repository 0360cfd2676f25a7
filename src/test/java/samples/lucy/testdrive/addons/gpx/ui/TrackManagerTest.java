/*
 * Activates the "Track Analysis" theme on a running program and tests the track table in its pane.
 * The tests cover column names and formatted cells, a newly opened file showing up as the last
 * row, selection following between the table, the track layer and the customizer panel, selection
 * kept across a theme switch, applying a colour, reformatting after a format change, and deleting.
 * All tests share sEnv, sModel and sTable; a theme switch builds a new table, so sTable is
 * reassigned there.
 */
package samples.lucy.testdrive.addons.gpx.ui;

import static org.junit.jupiter.api.Assertions.*;
import static samples.lucy.testdrive.TestDrive.onEdt;

import com.luciad.lucy.d;
import com.luciad.lucy.util.j;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.layer.p;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import samples.common.gui.ColorChooser;
import samples.format.gpx.model.Track;
import samples.format.gpx.model.TrackModel;
import samples.lucy.tableview.IExtendedTableModel;
import samples.lucy.testdrive.TestDrive;
import samples.lucy.testdrive.addons.gpx.GPXDataManager;
import samples.lucy.testdrive.addons.gpx.view.TrackStyleContainer;
import samples.lucy.theme.Theme;
import samples.lucy.theme.ThemeManager;

class TrackManagerTest {
  static d sEnv;
  static TrackModel sModel;
  static JTable sTable;

  @BeforeAll
  static void start() {
    sEnv = TestDrive.start();
    sModel = sEnv.X(GPXDataManager.class).getApplicationWideTrackModel();
    sTable = onEdt(() -> {
      ThemeManager manager = sEnv.X(ThemeManager.class);
      for (Theme theme : manager.getThemes()) {
        if ("Track Analysis".equals(theme.getDisplayName())) {
          // Every theme with this name is activated in turn, so the last one stays active.
          manager.setActiveTheme(theme);
        }
      }
      // The first JTable found depth-first in the frame is taken as the track table.
      return (JTable) find(sEnv.Jx(0), JTable.class, null);
    });
  }

  /**
   * Unlike the search in MainTest, this one also tests the root itself; a non-null text requires
   * the match to be an AbstractButton.
   */
  static <T> T find(Component aRoot, Class<T> aClass, String aText) {
    if (aClass.isInstance(aRoot) && (aText == null || aText.equals(((AbstractButton) aRoot).getText()))) {
      return aClass.cast(aRoot);
    }
    for (Component child : aRoot instanceof Container ? ((Container) aRoot).getComponents() : new Component[0]) {
      T found = find(child, aClass, aText);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /**
   * Returns the first visible window's TrackCustomizerPanel, in Window.getWindows order, or null
   * if there is none.
   */
  static TrackCustomizerPanel customizer() {
    for (Window window : Window.getWindows()) {
      TrackCustomizerPanel panel = window.isVisible() ? find(window, TrackCustomizerPanel.class, null) : null;
      if (panel != null) {
        return panel;
      }
    }
    return null;
  }

  static String cell(int aRow, int aColumn) {
    // Renders the cell through prepareRenderer, so the text is what the table shows; every checked
    // cell must be left-aligned.
    JLabel label = (JLabel) sTable.prepareRenderer(sTable.getCellRenderer(aRow, aColumn), aRow, aColumn);
    assertEquals(SwingConstants.LEFT, label.getHorizontalAlignment());
    return label.getText();
  }

  static Track row(int aRow) {
    return (Track) ((IExtendedTableModel) sTable.getModel()).getObjectAtRow(aRow);
  }

  @Test
  void paneListsTheTracksWithFormattedValuesAndFollowsAddedTracks(@org.junit.jupiter.api.io.TempDir Path aDir)
      throws Exception {
    // A newly built pane tool, not the one in the frame, must give a label with this text.
    assertEquals("No GPX tracks available", onEdt(() -> ((JLabel) new TrackManagerApplicationPaneTool(
        new j(), "x", "x.", sEnv).createContent()).getText()));
    onEdt(() -> {
      List<String> names = new ArrayList<>();
      for (int c = 0; c < sTable.getColumnCount(); c++) {
        names.add(sTable.getColumnName(c));
      }
      assertEquals(List.of("Name", "Start", "Time", "Distance", "Elevation Gain", "Average Speed", "Maximum Speed"), names);
      assertEquals(Collections.list(sModel.elements()).size(), sTable.getRowCount());
      Track track = row(0);
      assertEquals(track.getName(), cell(0, 0));
      // Distance and elevation gain are formatted with the environment's formats from dlc and dle.
      assertEquals(sEnv.dlc().format(track.getDistance()), cell(0, 3));
      assertEquals(sEnv.dle().format(track.getAscent()), cell(0, 4));
      return null;
    });
    Path file = Files.writeString(aDir.resolve("flat.gpx"), "<gpx><trk><name>Flat</name><trkseg>"
        + "<trkpt lat=\"47.17\" lon=\"11.86\"><time>2023-02-14T10:00:00Z</time></trkpt>"
        + "<trkpt lat=\"47.171\" lon=\"11.861\"><time>2023-02-14T10:00:10Z</time></trkpt></trkseg></trk></gpx>");
    sEnv.X(GPXDataManager.class).setOriginalData(false);
    // Opened from the test thread; the new row is then checked on the event dispatch thread.
    sEnv.dlU().open(file.toString(), sEnv.dlp().dyf());
    onEdt(() -> {
      int last = sTable.getRowCount() - 1;
      assertEquals("Flat", cell(last, 0));
      // The points carry no elevation, so the elevation gain cell is empty.
      assertEquals("", cell(last, 4));
      // Selecting the new row fills the customizer; for this track only the four elevation labels
      // must be hidden.
      sTable.setRowSelectionInterval(last, last);
      Map<String, Boolean> shown = new HashMap<>();
      for (Component c : customizer().getComponents()) {
        if (c instanceof JLabel) {
          shown.put(((JLabel) c).getText(), c.isVisible());
        }
      }
      assertEquals(Map.of("Distance", true, "Moving Time", true, "Avg Speed", true, "Max Speed", true, "Elev Gain", false,
                          "Elev Loss", false, "Min Elev", false, "Max Elev", false, "Color", true), shown);
      return null;
    });
  }

  @Test
  void rowSelectionAndTrackLayerSelectionFollowEachOther() {
    onEdt(() -> {
      // Keeps the last selection reported per layer; a table selection must reach exactly one
      // layer.
      Map<p, List<Object>> selections = new HashMap<>();
      k_2 view = (k_2) sEnv.dlp().dyf().dAh();
      for (int i = 0; i < view.hy(); i++) {
        p layer = view.IW(i);
        layer.addSelectionListener(e -> selections.put(layer, Collections.list(e.dNG().selectedObjects())));
      }
      sTable.setRowSelectionInterval(0, 0);
      assertEquals(1, selections.size());
      Map.Entry<p, List<Object>> selected = selections.entrySet().iterator().next();
      assertEquals(List.of(row(0)), selected.getValue());
      assertEquals(row(0).getName(), customizer().getValue("Name"));
      p layer = selected.getKey();
      // Selecting row 1's track in the layer and firing the collected changes must move the table
      // selection to row 1.
      layer.clearSelection(1);
      layer.selectObject(row(1), true, 1);
      layer.fireCollectedSelectionChanges();
      assertArrayEquals(new int[]{1}, sTable.getSelectedRows());
      return null;
    });
  }

  @Test
  void aTableBuiltOnReturnShowsTheSelectionTheLayerKept() {
    onEdt(() -> {
      // Row 1 is selected, then the test switches to another theme and back; the rebuilt table
      // must show the selection the layer kept.
      sTable.setRowSelectionInterval(1, 1);
      ThemeManager manager = sEnv.X(ThemeManager.class);
      Theme trackAnalysis = manager.getActiveTheme();
      // get() throws if there is no theme other than the active one.
      manager.setActiveTheme(manager.getThemes().stream().filter(aTheme -> aTheme != trackAnalysis).findFirst().get());
      manager.setActiveTheme(trackAnalysis);
      sTable = (JTable) find(sEnv.Jx(0), JTable.class, null);
      assertArrayEquals(new int[]{1}, sTable.getSelectedRows());
      return null;
    });
  }

  @Test
  void applyWritesTheChosenColourAndFormatChangesReformat() {
    onEdt(() -> {
      sTable.setRowSelectionInterval(1, 1);
      TrackCustomizerPanel panel = customizer();
      find(panel, ColorChooser.class, null).setColor(Color.MAGENTA);
      // Apply is looked up in the panel's top-level window, and the chosen colour must reach the
      // track's line style.
      find(panel.getTopLevelAncestor(), AbstractButton.class, "Apply").doClick();
      assertEquals(Color.MAGENTA, TrackStyleContainer.getInstance(sEnv).getTrackLineStyles(row(1)).getColor());
      // Changing the "distanceFormat" format must update the panel's text field at once.
      sEnv.setFormat("distanceFormat", new DecimalFormat("0.0 'metres'"));
      assertEquals(new DecimalFormat("0.0 'metres'").format(row(1).getDistance()),
                   find(panel, JTextField.class, null).getText());
      return null;
    });
  }

  @Test
  void deleteRemovesTheSelectedTracksFromTheModel() {
    onEdt(() -> {
      int rows = sTable.getRowCount();
      Track first = row(0);
      sTable.setRowSelectionInterval(0, 0);
      // Delete removes the selected first track from both the model and the table, leaving one row
      // fewer.
      find(sEnv.Jx(0), AbstractButton.class, "Delete").doClick();
      List<?> left = Collections.list(sModel.elements());
      assertFalse(left.contains(first));
      assertEquals(rows - 1, sTable.getRowCount());
      assertEquals(left.size(), sTable.getRowCount());
      return null;
    });
  }
}

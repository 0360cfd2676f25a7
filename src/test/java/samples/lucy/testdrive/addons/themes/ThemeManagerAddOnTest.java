/*
 * Tests the theme chooser and theme switching on one started environment, recording each
 * ThemeManager property change in sEvents as old>new display names. The three ordered tests run
 * first and build on each other's state. The first activates Lucy from the chooser, the second
 * reopens the chooser and leaves with Escape, and the third checks the camera and the 2D fit of
 * that theme. The unordered tests run after them, add their own themes and record into the same
 * list. The button helper is public for use by other tests.
 */
package samples.lucy.testdrive.addons.themes;

import static org.junit.jupiter.api.Assertions.*;
import static samples.lucy.testdrive.TestDrive.onEdt;

import com.luciad.lucy.d;
import com.luciad.view.lightspeed.b.i;
import com.luciad.view.lightspeed.k_2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import samples.lucy.testdrive.TestDrive;
import samples.lucy.testdrive.addons.help.ShowHelpThemeDecorator;
import samples.lucy.theme.AThemeDecorator;
import samples.lucy.theme.Theme;
import samples.lucy.theme.ThemeManager;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class ThemeManagerAddOnTest {

  static d sEnv;
  static ThemeManager sThemes;
  static List<String> sEvents = new ArrayList<>();

  @BeforeAll
  static void start() {
    sEnv = TestDrive.start();
    sThemes = sEnv.X(ThemeManager.class);
    // Entries look like activeTheme:null>Lucy, with null where there is no theme on that side.
    sThemes.addPropertyChangeListener(e -> sEvents.add(e.getPropertyName() + ":" + name(e.getOldValue()) + ">" + name(e.getNewValue())));
  }

  static String name(Object aTheme) {
    return aTheme == null ? null : ((Theme) aTheme).getDisplayName();
  }

  /**
   * Depth-first search in component order that returns the first AbstractButton whose text equals
   * aText exactly, so case matters, or null when none matches.
   */
  public static AbstractButton button(Container aContainer, String aText) {
    for (Component c : aContainer.getComponents()) {
      AbstractButton found = c instanceof AbstractButton && aText.equals(((AbstractButton) c).getText()) ? (AbstractButton) c
                             : c instanceof Container ? button((Container) c, aText) : null;
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /**
   * Keeps the last displayable owned window that holds a LUCY button, so a disposed chooser is
   * skipped; returns null if none qualifies.
   */
  static JDialog chooser() {
    JDialog chooser = null;
    for (Window w : ((Window) sEnv.Jx(0)).getOwnedWindows()) {
      if (w.isDisplayable() && button((JDialog) w, "LUCY") != null) {
        chooser = (JDialog) w;
      }
    }
    return chooser;
  }

  static k_2 view() {
    return ((com.luciad.lucy.map.lightspeed.d) sEnv.dlp().dyf()).bfG();
  }

  @Test
  @Order(1)
  void chooserShownAfterStartActivatesClickedTheme() {
    JDialog chooser = onEdt(ThemeManagerAddOnTest::chooser);
    assertTrue(chooser.isVisible() && chooser.isUndecorated());
    assertEquals(Dialog.ModalityType.MODELESS, chooser.getModalityType());
    // The theme buttons sit side by side: LUCY at x 0 and TRACK ANALYSIS at x 500.
    assertEquals(0, button(chooser, "LUCY").getX());
    assertEquals(500, button(chooser, "TRACK ANALYSIS").getX());
    onEdt(() -> { button(chooser, "LUCY").doClick(); return null; });
    // Clicking a theme disposes the chooser and fires exactly one change, from no theme to Lucy.
    assertFalse(chooser.isDisplayable());
    assertEquals(List.of("activeTheme:null>Lucy"), sEvents);

    // Choosing the active theme again deactivates it first.
    onEdt(() -> { button(sEnv.dlp().dyf().dOY(), "< START PAGE").doClick(); return null; });
    // chooser() is called again because the earlier dialog was disposed, and the displayable check
    // now skips it.
    onEdt(() -> { button(chooser(), "LUCY").doClick(); return null; });
    assertEquals(List.of("activeTheme:null>Lucy", "activeTheme:Lucy>null", "activeTheme:null>Lucy"), sEvents);
  }

  @Test
  @Order(2)
  void startPageReopensChooserAndEscKeepsTheme() {
    Theme active = sThemes.getActiveTheme();
    sEvents.clear();
    onEdt(() -> { button(sEnv.dlp().dyf().dOY(), "< START PAGE").doClick(); return null; });
    JDialog chooser = onEdt(ThemeManagerAddOnTest::chooser);
    assertTrue(chooser.isVisible());
    onEdt(() -> {
      // Runs the action bound to Escape in the root pane directly; it must dispose the chooser
      // without changing the theme or firing any event.
      chooser.getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0)).actionPerformed(null);
      return null;
    });
    assertFalse(chooser.isDisplayable());
    assertSame(active, sThemes.getActiveTheme());
    assertEquals(List.of(), sEvents);
  }

  @Test
  @Order(3)
  void defaultThemeFlies3DCameraAndFits2DView() throws Exception {
    i camera = (i) view().dge();
    // Waits up to about ten seconds, in 100 ms steps, for the camera distance to settle within 1
    // of the expected value.
    for (int n = 0; n < 100 && Math.abs(camera.getDistance() - 6526186.47) > 1; n++) {
      Thread.sleep(100);
    }
    assertEquals(6526186.47, camera.getDistance(), 1);
    assertEquals(-89, camera.getPitch(), 1e-9);

    onEdt(() -> {
      // Switches to 2D, then activates the same theme again through null so that its fitting runs
      // against the 2D view.
      button((Container) sEnv.Jx(0), "2D").doClick();
      Theme lucy = sThemes.getActiveTheme();
      sThemes.setActiveTheme(null);
      sThemes.setActiveTheme(lucy);
      return null;
    });
    k_2 view = view();
    Point2D min = view.toScreen(-180, -90);
    Point2D max = view.toScreen(180, 90);
    // This is the larger of the world's on-screen width and height fractions; 0.9 means the whole
    // world fits, filling nine tenths along its tighter side.
    double filled = Math.max(Math.abs(max.getX() - min.getX()) / view.getWidth(),
                             Math.abs(max.getY() - min.getY()) / view.getHeight());
    assertEquals(0.9, filled, 0.01);
  }

  @Test
  void switchingDeactivatesOldThemeThenActivatesNewThenFires() {
    Theme a = new RecordingTheme("A");
    Theme b = new RecordingTheme("B");
    // A is activated and the list cleared first, so only the switch from A to B is recorded.
    onEdt(() -> {
      sThemes.setActiveTheme(a);
      sEvents.clear();
      sThemes.setActiveTheme(b);
      return null;
    });
    // The old theme is deactivated before the new one is activated, and the property change fires
    // last.
    assertEquals(List.of("A-", "B+", "activeTheme:A>B"), sEvents);
  }

  /**
   * The record component is named getDisplayName so that its generated accessor implements
   * Theme.getDisplayName.
   */
  record RecordingTheme(String getDisplayName) implements Theme {
    public void activate(d aLucyEnv) {
      sEvents.add(getDisplayName + "+");
    }

    public void deactivate(d aLucyEnv) {
      sEvents.add(getDisplayName + "-");
    }
  }

  @Test
  void findDecoratedThemeWalksTheDecoratorChain() {
    Theme lucy = sThemes.getThemes().get(0);
    // The first registered theme must itself be a ShowHelpThemeDecorator for the first assertion
    // to hold. The search returns the outer decorator when it matches, the wrapped theme when only
    // that matches, and null for no match or a null start.
    AThemeDecorator outer = new AThemeDecorator(lucy) {
    };
    assertSame(lucy, ThemeUtil.findDecoratedTheme(outer, ShowHelpThemeDecorator.class));
    assertSame(outer, ThemeUtil.findDecoratedTheme(outer, AThemeDecorator.class));
    assertNull(ThemeUtil.findDecoratedTheme(outer, OtherTheme.class));
    assertNull(ThemeUtil.findDecoratedTheme(null, Theme.class));
  }

  /**
   * An interface that no theme in the chain implements, for the no-match case.
   */
  interface OtherTheme extends Theme {
  }
}

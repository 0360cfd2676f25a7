/*
 * Tests the help overlay that appears on the map's overlay container when a theme is activated,
 * using one environment shared through static fields set once in start. The first test drives the
 * help through a first activation, the toggle button and the opening of a GPX file on another
 * thread. It also checks that a stored preference stops the help from showing on later
 * activations. The second test adds a theme without help and expects the help buttons hidden and
 * without effect.
 */
package samples.lucy.testdrive.addons.help;

import static org.junit.jupiter.api.Assertions.*;
import static samples.lucy.testdrive.TestDrive.onEdt;
import static samples.lucy.testdrive.addons.themes.ThemeManagerAddOnTest.button;

import com.luciad.lucy.d;
import com.luciad.lucy.addons.ALcyPreferencesAddOn;

import java.awt.Container;
import java.awt.Font;
import java.awt.Window;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import samples.lucy.testdrive.TestDrive;
import samples.lucy.testdrive.addons.themes.ThemeManagerAddOn;
import samples.lucy.theme.Theme;
import samples.lucy.theme.ThemeManager;

class HelpAddOnTest {

  static d sEnv;
  static ThemeManager sThemes;
  static Container sOverlay;

  @BeforeAll
  static void start() {
    sEnv = TestDrive.start();
    sThemes = sEnv.X(ThemeManager.class);
    sOverlay = sEnv.dlp().dyf().dOY();
  }

  /**
   * Setting null first makes even the already active theme go through activation again.
   */
  static void activate(Theme aTheme) {
    onEdt(() -> {
      sThemes.setActiveTheme(null);
      sThemes.setActiveTheme(aTheme);
      return null;
    });
  }

  /**
   * Finds the button by the text it shows in the given state and also checks the state through the
   * font: bold while the help is shown, plain while it is hidden.
   */
  static AbstractButton helpButton(boolean aShown) {
    AbstractButton button = button(sOverlay, aShown ? "HIDE HELP" : "SHOW HELP");
    assertNotNull(button);
    assertEquals(aShown ? Font.BOLD : Font.PLAIN, button.getFont().getStyle());
    return button;
  }

  @Test
  void helpShownOnFirstActivationToggledByButtonAndHiddenByDataSources() throws Exception {
    // This is the component count before any help appears, because showing the help adds exactly
    // one component to the overlay.
    int withoutHelp = sOverlay.getComponentCount();
    ALcyPreferencesAddOn addOn = (ALcyPreferencesAddOn) sEnv.U(ThemeManagerAddOn.class);
    activate(sThemes.getThemes().get(0));
    helpButton(true);
    assertTrue(button(sOverlay, "MORE INFO").isVisible());
    assertEquals(withoutHelp + 1, sOverlay.getComponentCount());
    // After the first showing, the add-on's showHelpOnActivation preference must be stored as
    // false; the default passed here is true, so a missing value fails the test.
    assertFalse(addOn.getPreferencesTool().ftB().VN(addOn.getShortPrefix()).s("showHelpOnActivation", true));

    // Clicking while the help is shown hides it and removes its component, and a second click
    // shows it again.
    onEdt(() -> { helpButton(true).doClick(); return null; });
    helpButton(false);
    assertEquals(withoutHelp, sOverlay.getComponentCount());
    onEdt(() -> { helpButton(false).doClick(); return null; });
    helpButton(true);

    // The open runs off the event thread because the GPX handler can ask a question there, which
    // the loop below answers.
    Thread open = new Thread(() -> {
      try {
        sEnv.dlU().open("Data/sets/gpx/skier1.gpx", null);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    });
    open.start();
    // Keep the tracks already loaded when the GPX handler asks.
    while (open.isAlive()) {
      // Each wait of up to 100 ms is followed by a pass on the event thread that answers NO_OPTION
      // to any showing option pane whose message contains discard.
      open.join(100);
      onEdt(() -> {
        for (Window w : Window.getWindows()) {
          if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane pane
              && pane.getMessage().toString().contains("discard")) {
            pane.setValue(JOptionPane.NO_OPTION);
          }
        }
        return null;
      });
    }
    // An empty task on the event thread lets UI work queued by the open run before the help state
    // is checked.
    onEdt(() -> null);
    // Loading data must have hidden the help and removed its component.
    helpButton(false);
    assertEquals(withoutHelp, sOverlay.getComponentCount());

    // Only the first activation shows the help.
    activate(sThemes.getThemes().get(0));
    helpButton(false);
  }

  @Test
  void themeWithoutHelpHidesButtons() {
    // An anonymous theme with empty activate and deactivate methods and no help.
    Theme plain = new Theme() {
      public void activate(d aLucyEnv) {
      }

      public void deactivate(d aLucyEnv) {
      }

      public String getDisplayName() {
        return "Plain";
      }
    };
    sThemes.addTheme(plain);
    activate(plain);
    assertFalse(button(sOverlay, "MORE INFO").isVisible());
    AbstractButton help = button(sOverlay, "SHOW HELP");
    assertFalse(help.isVisible());
    onEdt(() -> { help.doClick(); return null; });
    assertEquals("SHOW HELP", help.getText());
  }
}

package samples.lucy.testdrive.addons.themes;

import com.luciad.gui.a;
import com.luciad.gui.r;
import com.luciad.lucy.addons.ALcyPreferencesAddOn;
import com.luciad.lucy.d;
import com.luciad.lucy.e;
import com.luciad.lucy.gui.ac;
import com.luciad.lucy.map.lightspeed.M;
import com.luciad.lucy.util.d_2;
import com.luciad.view.lightspeed.b.i;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.layer.p;
import com.luciad.view.lightspeed.layer.q;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Collections;

import javax.swing.JFrame;

import samples.lucy.testdrive.addons.help.ShowHelpThemeDecorator;
import samples.lucy.testdrive.addons.overlaybuttons.OverlayButton;
import samples.lucy.testdrive.addons.overlaybuttons.OverlayButtonsManager;
import samples.lucy.theme.Theme;
import samples.lucy.theme.ThemeManager;

/**
 * This addon adds themes to Lucy. See {@link samples.lucy.theme.ThemeManager} and
 * {@link samples.lucy.theme.AThemeDecorator} for more information.
 */
public final class ThemeManagerAddOn extends ALcyPreferencesAddOn {
  ThemeChooser fThemeChooser;
  /**
   * ThemeChooser compares against this name to place the default theme in the left slot, and
   * DefaultTheme returns it as its display name.
   */
  public static final String DEFAULT_THEME_DISPLAY_NAME = "Lucy";
  private static final String BACK_HOME = "< START PAGE";

  public ThemeManagerAddOn() {
    super(d_2.getLongPrefix(ThemeManagerAddOn.class), d_2.getShortPrefix(ThemeManagerAddOn.class));
  }

  @Override
  public void plugInto(final d aLucyEnv) {
    // Must run first: the ThemeChooser created below reads this add-on's preferences.
    super.plugInto(aLucyEnv);
    final ThemeManager themeManager = new ThemeManager(aLucyEnv);
    // Assumes the environment's main frame is a JFrame; the cast fails otherwise.
    JFrame appFrame = (JFrame) aLucyEnv.Jx(0);

    // The chooser dialog takes the frame's bounds, and its thumbnail row is 1000 px wide and 500
    // px high.
    appFrame.setMinimumSize(new Dimension(1000, 600));
    r.d(appFrame);

    appFrame.setExtendedState(Frame.MAXIMIZED_BOTH);
    // The default theme is wrapped in a decorator. ThemeUtil.findDecoratedTheme can still reach it
    // through the delegate chain.
    themeManager.addTheme(new ShowHelpThemeDecorator(new DefaultTheme(), this));

    // add a chooser dialog that allows changing to other themes
    fThemeChooser = new ThemeChooser(themeManager, aLucyEnv, this);

    // add the theme manager to the lucy environment, so other add-ons can use it
    aLucyEnv.hl(themeManager);

    // set up an action that opens the theme chooser (can be used by overlay buttons for example)
    final ChooseThemeAction action = new ChooseThemeAction();
    // The ID is the short prefix plus "chooseThemeAction".
    action.putValue("LuciadMapActionID", getShortPrefix() + "chooseThemeAction");
    ac.a(action, null, aLucyEnv.dlV().fIn(), getPreferences());

    // add an overlay button that opens the theme chooser
    r.f(new Runnable() {
      public void run() {
        // The overlay button manager is looked up inside the deferred task, not at plug-in time.
        // Index 0 puts this button first.
        OverlayButtonsManager overlayButtonManager = aLucyEnv.X(OverlayButtonsManager.class);
        final OverlayButton button = new OverlayButton(BACK_HOME);
        button.addActionListener(action);
        overlayButtonManager.add(button, 0);
      }
    });

    // show the theme chooser on the event dispatch thread when notified by the Lucy environment
    aLucyEnv.a(e.t(aEnv -> r.invokeAndWait(() -> fThemeChooser.chooseTheme())));
  }

  /**
   * This action allows choosing a theme by opening a dialog.
   */
  private class ChooseThemeAction extends a {
    @Override
    public void actionPerformed(ActionEvent aActionEvent) {
      // Opens a new chooser dialog on each invocation.
      fThemeChooser.chooseTheme();
    }
  }

  /**
   * Default theme that will position the 3D camera when the theme is activated.
   */
  private static class DefaultTheme implements Theme {
    @Override
    public void activate(d aLucyEnv) {
      final com.luciad.lucy.map.lightspeed.d map = (com.luciad.lucy.map.lightspeed.d)
          aLucyEnv.X(M.class).dyf();
      // One branch animates the camera to fixed values. The other hands only the background layer
      // to the layer controller; any failure there is swallowed, so activation never throws.
      if (map.bfG().dge() instanceof i) {
        ThemeUtil.animatedFitWith3DCamera(map, 6378137.0, 0.0, 1.273396292589098E-10, 6526186.471379197, 0.0, -89.0);
      } else {
        p baseLayer = findBackGroundLayer(map.bfG());
        try {
          com.luciad.view.lightspeed.m.d layersController =
              new com.luciad.view.lightspeed.m.d(map.bfG());
          layersController.cu(Collections.singletonList(baseLayer));
        } catch (Exception e) {
          // ignored
        }
      }
    }

    private static p findBackGroundLayer(k_2 aView) {
      for (int i = 0; i < aView.hy(); i++) {
        p layer = aView.IW(i);
        // Returns the first layer of type WHO. Without one it falls back to the layer at index 0,
        // which needs at least one layer in the view.
        if (layer.getLayerType() == q.WHO) {
          return layer;
        }
      }
      return aView.IW(0);
    }

    @Override
    public void deactivate(d aLucyEnv) {
      // nothing to do upon deactivating this theme
    }

    @Override
    public String getDisplayName() {
      return DEFAULT_THEME_DISPLAY_NAME;
    }
  }
}

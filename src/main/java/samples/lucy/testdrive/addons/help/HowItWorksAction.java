/*
 * Toggles the help images of the active theme when the help button is pressed, looking up the
 * ShowHelpThemeDecorator anew on each click.
 */
package samples.lucy.testdrive.addons.help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import samples.lucy.testdrive.addons.themes.ThemeUtil;
import samples.lucy.theme.ThemeManager;

class HowItWorksAction implements ActionListener {

  private final ThemeManager fThemeManager;

  HowItWorksAction( ThemeManager aThemeManager ) {
    fThemeManager = aThemeManager;
  }

  @Override
  public void actionPerformed( ActionEvent e ) {
    ShowHelpThemeDecorator themeDecorator = ThemeUtil.findDecoratedTheme(
        fThemeManager.getActiveTheme(),
        ShowHelpThemeDecorator.class );

    // A click while the active theme lacks the decorator does nothing.
    if ( themeDecorator == null ) return;
    themeDecorator.toggleHelp();
  }
}

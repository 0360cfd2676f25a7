/*
 * Adds "show help" and "more info" overlay buttons whose visibility follows whether the active
 * theme is wrapped in a ShowHelpThemeDecorator. A listener on the theme manager reacts to
 * activeTheme changes. It shows or hides both buttons, attaches a second listener so the help
 * button's label and font track the decorator's helpDisplayed property, and points the URL action
 * at the decorator's more-info URL. A data-source listener hides displayed help, and unplugFrom
 * removes the buttons and both environment listeners.
 */
package samples.lucy.testdrive.addons.help;

import com.luciad.lucy.addons.a;
import com.luciad.lucy.c_2;
import com.luciad.lucy.d;
import com.luciad.lucy.n;
import com.luciad.util.logging.c;

import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import samples.lucy.testdrive.addons.overlaybuttons.OverlayButton;
import samples.lucy.testdrive.addons.overlaybuttons.OverlayButtonsManager;
import samples.lucy.testdrive.addons.themes.ThemeUtil;
import samples.lucy.theme.Theme;
import samples.lucy.theme.ThemeManager;

/**
 * This addon provides a generic framework to show contextual help information per THEME.
 * The ShowHelpThemeDecorator needs to be applied to a THEME, providing it with THEME specific
 * help images. As soon as a dataset is loaded, the help images are hidden.
 */
public class HelpAddOn extends a {

  static final com.luciad.util.logging.a LOGGER = c.getLogger(HelpAddOn.class);

  /**
   * HIDE_HELP replaces this label while the active decorator reports its help as displayed.
   */
  private static final String SHOW_HELP = "SHOW HELP";

  private static final String HIDE_HELP = "HIDE HELP";

  private static final String MORE_INFO = "MORE INFO";

  static Font sDefaultFont;

  static Font sEmphasizedFont;

  PropertyChangeListener fSyncedButtonLabelListener;

  private OverlayButtonsManager fButtonsManager;

  OverlayButton fShowHelp;

  OverlayButton fMoreInfo;

  OpenUrlAction fOpenUrlAction;

  private c_2 fDataSourceListener;

  private PropertyChangeListener fActiveThemeListener;

  @Override
  public void plugInto( d aLucyEnv ) {

    // The default font comes from a throwaway OverlayButton so the label matches other overlay
    // buttons; the bold variant marks the button while help is displayed.
    sDefaultFont = new OverlayButton( "" ).getFont();
    sEmphasizedFont = sDefaultFont.deriveFont( Font.BOLD );

    final ThemeManager manager = aLucyEnv.X( ThemeManager.class );

    if ( manager == null ) {
      LOGGER.error( "This addon requires the theme manager add-on to be loaded" );
      return;
    }

    fButtonsManager = aLucyEnv.X( OverlayButtonsManager.class );

    if ( fButtonsManager == null ) {
      LOGGER.error( "This addon requires the overlay buttons add-on to be loaded" );
      return;
    }

    //Configure the buttons
    fShowHelp = new OverlayButton( SHOW_HELP );
    fShowHelp.addActionListener( new HowItWorksAction( manager ) );

    fMoreInfo = new OverlayButton( MORE_INFO );
    // The active-theme listener calls setUrl to replace this URL with the decorator's configured
    // one.
    fOpenUrlAction = new OpenUrlAction( "http://example.com" );
    fMoreInfo.addActionListener( fOpenUrlAction );

    fButtonsManager.add( fMoreInfo, 2 );

    fSyncedButtonLabelListener = new PropertyChangeListener() {
      @Override
      public void propertyChange( PropertyChangeEvent evt ) {
        if ( !"helpDisplayed".equals( evt.getPropertyName() ) ) {
          return;
        }

        // The decorator fires this property with boxed booleans, so the cast and unboxing hold.
        boolean helpDisplayed = ( Boolean ) evt.getNewValue();

        if ( helpDisplayed ) {
          fShowHelp.setText( HIDE_HELP );
          fShowHelp.setFont( sEmphasizedFont );
        } else {
          fShowHelp.setText( SHOW_HELP );
          fShowHelp.setFont( sDefaultFont );
        }
      }
    };

    //
    // Show the buttons only for themes with help, and keep the button's text in sync with the help state
    //
    fActiveThemeListener = new PropertyChangeListener() {
      @Override
      public void propertyChange( PropertyChangeEvent evt ) {
        if ( "activeTheme".equals( evt.getPropertyName() ) ) {
          Theme theme = ( Theme ) evt.getNewValue();

          ShowHelpThemeDecorator themeDecorator = ThemeUtil.findDecoratedTheme( theme, ShowHelpThemeDecorator.class );
          if ( themeDecorator == null ) {
            // Themes without the decorator get neither button; the return also leaves the URL
            // action holding the previous theme's URL.
            fShowHelp.setVisible( false );
            fMoreInfo.setVisible( false );
            return;
          }

          fShowHelp.setVisible( true );
          fMoreInfo.setVisible( true );
          // The decorator's deactivate drops all its listeners, so the sync listener must be
          // attached again on each activation.
          themeDecorator.addPropertyChangeListener( fSyncedButtonLabelListener );
          // The listener only sees later changes, so the label and font are set here from the
          // current state, e.g. HIDE HELP in bold when activation already showed the help.
          fShowHelp.setText( themeDecorator.isHelpDisplayed() ? HIDE_HELP : SHOW_HELP );
          fShowHelp.setFont( themeDecorator.isHelpDisplayed() ? sEmphasizedFont : sDefaultFont );
          fOpenUrlAction.setUrl( themeDecorator.getMoreInfoURL() );
        }
      }
    };
    manager.addPropertyChangeListener( fActiveThemeListener );

    //
    // Listen to changes in data sources, hide the help if the help is being shown.
    //
    fDataSourceListener = new c_2() {

      @Override
      public void dataSourcesHandled( n aDataSourcesEvent ) {
        if ( aDataSourcesEvent.getID() == 1 ) {

          ShowHelpThemeDecorator themeDecorator = ThemeUtil.findDecoratedTheme( manager.getActiveTheme(),
                                                                                ShowHelpThemeDecorator.class );
          if (themeDecorator == null) return;

          // toggleHelp is called only when help is displayed, because toggling hidden help would
          // show it.
          if ( themeDecorator.isHelpDisplayed() ) {
            themeDecorator.toggleHelp();
          }
        }
      }
    };
    aLucyEnv.dlU().a( fDataSourceListener );

    fButtonsManager.add( fShowHelp );
    fButtonsManager.add( fMoreInfo );
  }

  @Override
  public void unplugFrom( d aLucyEnv ) {
    // Nothing was added when plugInto returned early for a missing add-on.
    if ( fButtonsManager == null ) {
      return;
    }
    fButtonsManager.remove( fShowHelp );
    fButtonsManager.remove( fMoreInfo );
    aLucyEnv.X( ThemeManager.class ).removePropertyChangeListener( fActiveThemeListener );
    aLucyEnv.dlU().b( fDataSourceListener );
  }
}

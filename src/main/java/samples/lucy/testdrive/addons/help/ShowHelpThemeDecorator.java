package samples.lucy.testdrive.addons.help;

import com.luciad.gui.swing.N;
import com.luciad.gui.swing.O;
import com.luciad.io.TLcdInputStreamFactory;
import com.luciad.lucy.addons.ALcyPreferencesAddOn;
import com.luciad.lucy.d;
import com.luciad.lucy.util.e.a;
import com.luciad.util.T;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import samples.common.gui.blacklime.BlackLimeLookAndFeel;
import samples.lucy.testdrive.util.ImageUtil;
import samples.lucy.theme.AThemeDecorator;
import samples.lucy.theme.Theme;

/**
 * A THEME decorator that allows to configure a set of help images. Note that the location of the help images is read
 * at construction, so changes in the configured location need to be accompanied by a restart of Lucy.
 * Each image is
 * <ul>
 * <li>read from the path configured in the preferences formatted as "path.configured.in.preferences/&lt;position&gt;.png"</li>
 * <li>resized using {@link #IMAGE_DPI}) to make sure they look good on different monitors, regardless of their resolution</li>
 * <li>aligned according to its name</li>
 * </ul>
 */
public final class ShowHelpThemeDecorator extends AThemeDecorator implements T {

  /**
   * This preference is reset to false on activation, so help opens automatically only the first
   * time.
   */
  private static final String SHOW_PROPERTY = "showHelpOnActivation";

  private static final String IMAGES_PATH_PROPERTY = "helpImagesPath";

  private static final String MORE_INFO_PROPERTY = "moreInfoURL";

  /**
   * The help images are drawn for this DPI and are scaled down from it to 96 DPI.
   */
  private static final double IMAGE_DPI = 180.0;

  private final ALcyPreferencesAddOn fPreferencesAddOn;

  private final String fPath;

  private final String fMoreInfoURL;

  private d fLucyEnv;

  private JPanel fContents;

  /**
   * This flag changes only through showHelp and hideHelp, which fire "helpDisplayed" on each real
   * transition.
   */
  private boolean fHelpDisplayed = false;

  private final PropertyChangeSupport fPropertyChangeSupport = new PropertyChangeSupport( this );

  /**
   * Decorates the given THEME with the help functionality.
   *
   * @param aDelegate The theme to decorate
   */
  public ShowHelpThemeDecorator(Theme aDelegate, ALcyPreferencesAddOn aPreferencesAddOn) {
    super( aDelegate );

    fPreferencesAddOn = aPreferencesAddOn;

    // Both values are read once here, so later preference changes need a restart.
    fMoreInfoURL = fPreferencesAddOn.getPreferences().VN( fPreferencesAddOn.getShortPrefix() ).aL( MORE_INFO_PROPERTY, "no path for images configured" );
    fPath = fPreferencesAddOn.getPreferences().VN( fPreferencesAddOn.getShortPrefix() ).aL( IMAGES_PATH_PROPERTY, "no path for images configured" );
  }

  /**
   * This method resets the {@link #SHOW_PROPERTY} preference, and if it was true, it triggers the help to be shown.
   *
   * @param aLucyEnv The Lucy back-end in which the help images will be shown
   */
  @Override
  public void activate( d aLucyEnv ) {
    super.activate( aLucyEnv );

    fLucyEnv = aLucyEnv;
    a config = fPreferencesAddOn.getPreferencesTool().ftB().VN( fPreferencesAddOn.getShortPrefix() );
    // The default is true, so a missing preference shows the help on activation.
    boolean showHelp = config.s( SHOW_PROPERTY, true );
    config.R( SHOW_PROPERTY, false );
    if ( showHelp ) {
      showHelp();
    }
  }

  @Override
  public void deactivate( d aLucyEnv ) {
    // hideHelp must run before fLucyEnv is cleared, since it does nothing without it, and before
    // the listeners are removed, so they receive the final false event.
    hideHelp();
    fLucyEnv = null;
    for ( PropertyChangeListener listener : fPropertyChangeSupport.getPropertyChangeListeners() ) {
      fPropertyChangeSupport.removePropertyChangeListener( listener );
    }
    super.deactivate( aLucyEnv );
  }

  private void hideHelp() {
    // Before activation, or after deactivation, this is a no-op.
    if ( fLucyEnv != null ) {
      // Get the container that hosts the help images
      Container container = fLucyEnv.dlp().dyf().dOY();

      // Remove the panel, then revalidate and repaint
      if ( fContents != null ) {
        // fContents is null if the help was never shown.
        container.remove( fContents );
      }
      container.revalidate();
      container.repaint();

      // The event fires only when the help really was displayed, so hiding twice notifies nobody.
      if ( fHelpDisplayed ) fPropertyChangeSupport.firePropertyChange( "helpDisplayed", true, false );
      fHelpDisplayed = false;
    }
  }

  /**
   * Shows the help images. The images are read from a path which is configured using Lucy Preferences,
   * and are aligned as appropriate. All images are resized prior to display so that they render in a
   * reasonable size on high-dpi monitors.
   */
  private void showHelp() {
    if ( fLucyEnv != null ) {
      // Get the container that hosts the help images
      Container container = fLucyEnv.dlp().dyf().dOY();

      //Prepare the contents panel
      fContents = new JPanel();
      // This is a dark background at alpha 70 of 255, so the view stays visible beneath the
      // images.
      fContents.setBackground( new Color( 30, 30, 30, 70 ) );
      fContents.setLayout( new N() );

      //Load all images in the correct inner panel
      for ( O pos: O.values() ) {
        // One image is expected per O value; for example, fPath "help" gives
        // "help/<position>.png".
        String imagePath = fPath + "/" + pos.toString() + ".png";
        try ( InputStream resource = new TLcdInputStreamFactory().createInputStream( imagePath ) ) {
          BufferedImage img = ImageIO.read( resource );

          //The images are made for IMAGE_DPI, scale them to 96 DPI before applying the look and feel's scaling
          double ratio = 96. / IMAGE_DPI;
          // The ratio is 96 / 180 ≈ 0.533, so a 900 px wide image becomes 480 px before px()
          // applies the look and feel's scaling.
          int w = BlackLimeLookAndFeel.px( ratio * img.getWidth() );
          int h = BlackLimeLookAndFeel.px( ratio * img.getHeight() );

          //We create a JLabel for each image
          JLabel label = new JLabel( new ImageIcon( ImageUtil.resizeImage( img, w, h ) ) );
          // The preferred size is fixed so the layout sizes the label to the scaled image.
          label.setPreferredSize( new Dimension( w, h ) );
          fContents.add( label, pos );
        } catch ( IOException ioe ) {
          //A missing or unreadable image is simply skipped
        }
      }

      // Try to start showing the help images
      try {
        // fHelpDisplayed and the event are set only after both layout calls succeed; on
        // IllegalArgumentException the state stays "not displayed".
        container.add( fContents );
        ( ( N ) container.getLayout() ).a( fContents, O.muA , null, 0, 0 );
        fHelpDisplayed = true;
        fPropertyChangeSupport.firePropertyChange( "helpDisplayed", false, true );
      } catch ( IllegalArgumentException ignored ) {
        // the help is not shown
        container.remove( fContents );
      }
    }
  }

  boolean isHelpDisplayed() {
    return fHelpDisplayed;
  }

  void toggleHelp() {
    if ( fHelpDisplayed ) {
      hideHelp();
    } else {
      showHelp();
    }
  }

  /**
   * Returns the theme specific {@link #MORE_INFO_PROPERTY}.
   * @return The URL as configured in the LucyPreferences
   */
  String getMoreInfoURL() {
    return fMoreInfoURL;
  }

  public void addPropertyChangeListener( PropertyChangeListener aListener ) {
    fPropertyChangeSupport.addPropertyChangeListener( aListener );
  }

  public void removePropertyChangeListener( PropertyChangeListener aListener ) {
    fPropertyChangeSupport.removePropertyChangeListener( aListener );
  }
}

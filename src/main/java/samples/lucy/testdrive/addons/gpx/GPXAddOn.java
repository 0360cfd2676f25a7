package samples.lucy.testdrive.addons.gpx;

import com.luciad.lucy.addons.ALcyPreferencesAddOn;
import com.luciad.lucy.d;
import com.luciad.lucy.util.d_2;
import com.luciad.util.logging.a;
import com.luciad.util.logging.c;

import java.io.IOException;

import samples.format.gpx.model.GPXModelDecoder;
import samples.lucy.testdrive.addons.gpx.model.GPXFormat;
import samples.lucy.testdrive.addons.help.ShowHelpThemeDecorator;
import samples.lucy.theme.ThemeManager;

/**
 * Plugs the GPX "Track Analysis" theme: the {@link GPXDataManager} service with the demo tracks, the GPX format and
 * the theme (with its help) in the theme manager.
 * The demo tracks are the GPX files listed, separated by commas or spaces, under the preference
 * {@code defaultTracks}.
 */
public class GPXAddOn extends ALcyPreferencesAddOn {

  private static final a LOGGER = c.getLogger(GPXAddOn.class);
  private static final String LONG_PREFIX = d_2.getLongPrefix(GPXAddOn.class);
  private static final String DEFAULT_TRACKS = "Data/sets/gpx/skier1.gpx, Data/sets/gpx/skier2.gpx, Data/sets/gpx/skier3.gpx";

  public GPXAddOn() {
    super(LONG_PREFIX, d_2.getShortPrefix(GPXAddOn.class));
  }

  @Override
  public void plugInto(d aLucyEnv) {
    super.plugInto(aLucyEnv);
    GPXDataManager dataManager = new GPXDataManager();
    aLucyEnv.hl(dataManager);

    for (String track : getPreferences().aL(getShortPrefix() + "defaultTracks", DEFAULT_TRACKS).split("[,\\s]+")) {
      try {
        GPXUtil.addTracksToApplicationWideModel(track, new GPXModelDecoder(), dataManager.getApplicationWideTrackModel());
      } catch (IOException e) {
        LOGGER.error("Could not load the GPX tracks of " + track, e);
      }
    }

    new GPXFormat(aLucyEnv, LONG_PREFIX, getShortPrefix(), getPreferences()).plugInto();

    GPXTheme theme = new GPXTheme(LONG_PREFIX, getShortPrefix(), getPreferences(), aLucyEnv);
    aLucyEnv.X(ThemeManager.class).addTheme(new ShowHelpThemeDecorator(theme, this));
  }
}

package samples.lucy.testdrive.addons.gpx.view;

import com.luciad.util.am;
import com.luciad.util.c;
import com.luciad.view.lightspeed.k.c.m;

/**
 * Listens for {@link TrackStyleContainer} changes and trigger a styling update of the {@link m}
 * with the new styling.
 */
class GPXLayerUtil$TrackStyleChangeListener extends c<m> {

  GPXLayerUtil$TrackStyleChangeListener( m aLsStyleProvider ) {
    super( aLsStyleProvider );
  }

  @Override
  protected void stateChangedImpl( m aStyleProvider, am aEvent ) {
    // Any change of the container, whatever it was, triggers a full restyle of the provider.
    aStyleProvider.fireStyleChangeEvent();
  }
}

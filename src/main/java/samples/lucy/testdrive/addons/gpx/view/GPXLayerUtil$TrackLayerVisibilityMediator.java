package samples.lucy.testdrive.addons.gpx.view;

import com.luciad.util.am;
import com.luciad.util.c;
import com.luciad.view.lightspeed.layer.p;

/**
 * A change listener updating the visibility of the GPX track layer when the styling options change.
 */
class GPXLayerUtil$TrackLayerVisibilityMediator extends c<p> {

  GPXLayerUtil$TrackLayerVisibilityMediator( p aLayer, TrackStyleContainer aSource ) {
    super( aLayer );
    // Sets the initial state without waiting for a change event.
    updateVisibility( aLayer, aSource );
  }

  @Override
  protected void stateChangedImpl( p aLayer, am aEvent ) {
    updateVisibility( aLayer, (TrackStyleContainer)aEvent.getSource() );
  }

  private static void updateVisibility( p aLayer, TrackStyleContainer aTrackStyleContainer ) {
    // The inverse of the density mediator: the track layer shows only when density styling is off.
    aLayer.setVisible( !aTrackStyleContainer.isUseDensityStyling() );
  }
}

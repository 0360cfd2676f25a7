package samples.lucy.testdrive.addons.gpx.view;

import com.luciad.util.am;
import com.luciad.util.c;
import com.luciad.view.lightspeed.layer.p;

/**
 * A change listener updating the visibility of the GPX density layer when the styling options change.
 */
class GPXLayerUtil$TrackDensityLayerVisibilityMediator extends c<p> {

  GPXLayerUtil$TrackDensityLayerVisibilityMediator( p aLayer, TrackStyleContainer aSource ) {
    super( aLayer );
    // Applies the current setting at once, so the layer is right before the first change event
    // arrives. This mediator shows the layer exactly when density styling is on.
    updateVisibility( aLayer, aSource );
  }

  @Override
  protected void stateChangedImpl( p aLayer, am aEvent ) {
    updateVisibility( aLayer, (TrackStyleContainer)aEvent.getSource() );
  }

  private static void updateVisibility( p aLayer, TrackStyleContainer aTrackStyleContainer ) {
    aLayer.setVisible( aTrackStyleContainer.isUseDensityStyling() );
  }
}

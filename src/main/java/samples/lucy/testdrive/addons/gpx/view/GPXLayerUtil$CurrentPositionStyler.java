package samples.lucy.testdrive.addons.gpx.view;

import com.luciad.view.lightspeed.k.c.h;
import com.luciad.view.lightspeed.k.c.m;
import com.luciad.view.lightspeed.r;

import java.util.Collection;

import samples.format.gpx.model.Track;

/**
 * Adds the current position style for track.
 */
final class GPXLayerUtil$CurrentPositionStyler extends m {

  private final TrackStyleContainer fTrackStyleContainer;
  private final GPXLayerUtil$CurrentPositionStyleTargetProvider fStyleTargetProvider = new GPXLayerUtil$CurrentPositionStyleTargetProvider();

  GPXLayerUtil$CurrentPositionStyler( TrackStyleContainer aTrackStyleContainer ) {
    fTrackStyleContainer = aTrackStyleContainer;
    //listen for changes in the TrackStyleContainer to fire an event
    fTrackStyleContainer.addChangeListener( new GPXLayerUtil$TrackStyleChangeListener( this ) );
  }

  /**
   * Each track is submitted on its own because its style is looked up per track. The geometry is
   * the end-time point from the target provider, so tracks without one draw nothing.
   */
  @Override
  public void style( Collection<?> aObjects, h aBuilder, r aRC ) {
    for ( Track trackObject : (Collection<Track>) aObjects ) {
      aBuilder.object( trackObject )
          .style( fTrackStyleContainer.getCurrentPositionStyle( trackObject ) )
          .geometry( fStyleTargetProvider )
          .submit();
    }
  }
}

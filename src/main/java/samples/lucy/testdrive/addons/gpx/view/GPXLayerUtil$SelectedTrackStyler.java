package samples.lucy.testdrive.addons.gpx.view;

import com.luciad.view.lightspeed.k.c.h;
import com.luciad.view.lightspeed.k.c.m;
import com.luciad.view.lightspeed.r;

import java.util.Collection;

import samples.format.gpx.model.Track;

class GPXLayerUtil$SelectedTrackStyler extends m {

  private final TrackStyleContainer fTrackStyleContainer;

  /**
   * The listener registered here triggers a restyle on every container change. Styles are read per
   * track at styling time, so a new selection style shows without rebuilding the layer.
   */
  GPXLayerUtil$SelectedTrackStyler( TrackStyleContainer aTrackStyleContainer ) {
    fTrackStyleContainer = aTrackStyleContainer;
    //listen for changes in the TrackStyleContainer to fire an event
    fTrackStyleContainer.addChangeListener( new GPXLayerUtil$TrackStyleChangeListener( this ) );
  }

  @Override
  public void style( Collection<?> aObjects, h aBuilder, r aRC ) {
    for ( Track trackObject : (Collection<Track>) aObjects ) {
      aBuilder.object( trackObject )
          .styles( fTrackStyleContainer.getSelectedTrackLineStyles( trackObject ) )
          .submit();
    }
  }
}

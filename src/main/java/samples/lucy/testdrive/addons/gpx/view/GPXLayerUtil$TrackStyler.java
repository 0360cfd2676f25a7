package samples.lucy.testdrive.addons.gpx.view;

import com.luciad.view.lightspeed.k.c.h;
import com.luciad.view.lightspeed.k.c.m;
import com.luciad.view.lightspeed.r;

import java.util.Collection;

import samples.format.gpx.model.Track;

class GPXLayerUtil$TrackStyler extends m {

  private final TrackStyleContainer fTrackStyleContainer;

  GPXLayerUtil$TrackStyler( TrackStyleContainer aTrackStyleContainer ) {
    fTrackStyleContainer = aTrackStyleContainer;
    //listen for changes in the TrackStyleContainer to fire an event
    fTrackStyleContainer.addChangeListener( new GPXLayerUtil$TrackStyleChangeListener( this ) );
  }

  /**
   * Each track gets its own submit because its line styles come from the container per track and
   * are read anew on each styling pass.
   */
  @Override
  public void style( Collection<?> aObjects, h aBuilder, r aRC ) {
    for ( Track trackObject : (Collection<Track>) aObjects ) {
      aBuilder.object( trackObject )
          .styles( fTrackStyleContainer.getTrackLineStyleList( trackObject ) )
          .submit();
    }
  }
}

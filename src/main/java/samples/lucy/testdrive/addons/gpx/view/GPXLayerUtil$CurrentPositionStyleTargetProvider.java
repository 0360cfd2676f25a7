package samples.lucy.testdrive.addons.gpx.view;

import com.luciad.view.lightspeed.k.c.k;
import com.luciad.view.lightspeed.r;

import java.util.List;

import samples.format.gpx.model.Track;
import samples.format.gpx.model.TrackPoint;

/**
 * Returns the end time trackpoint as style target.
 */
final class GPXLayerUtil$CurrentPositionStyleTargetProvider extends k {

  @Override
  public void getStyleTargetsSFCT( Object aBusinessObject, r aRenderContext, List<Object> aStyleTargets ) {
    // Tracks without time information, or without an end-time point, get no style target, so
    // nothing is drawn or labeled for them.
    if ( aBusinessObject instanceof Track && ( (Track) aBusinessObject ).containsTimeInformation() ) {
      TrackPoint lEndTimeTrackPoint = ( (Track) aBusinessObject ).getEndTimeTrackPoint();
      if ( lEndTimeTrackPoint != null ) {
        aStyleTargets.add( lEndTimeTrackPoint.getLocation() );
      }
    }
  }
}

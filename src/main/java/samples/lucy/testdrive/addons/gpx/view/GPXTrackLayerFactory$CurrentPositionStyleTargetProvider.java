package samples.lucy.testdrive.addons.gpx.view;

import com.luciad.view.lightspeed.k.c.k;
import com.luciad.view.lightspeed.r;

import java.util.List;

import samples.format.gpx.model.Track;
import samples.format.gpx.model.TrackPoint;

class GPXTrackLayerFactory$CurrentPositionStyleTargetProvider extends k {

  @Override
  public void getStyleTargetsSFCT( Object aBusinessObject, r aRenderContext, List<Object> aStyleTargets ) {
    // Uses the start-time point, not the end-time one. Non-Track objects and tracks without that
    // point get no target.
    if (aBusinessObject instanceof Track){
      Track lTrack = (Track)aBusinessObject;
      TrackPoint lStartTimeTrackPoint = lTrack.getStartTimeTrackPoint();
      if (lStartTimeTrackPoint != null ) {
        aStyleTargets.add( lStartTimeTrackPoint.getLocation() );
      }
    }
  }
}

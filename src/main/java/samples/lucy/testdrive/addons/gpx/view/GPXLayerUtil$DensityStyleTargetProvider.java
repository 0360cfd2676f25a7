package samples.lucy.testdrive.addons.gpx.view;

import com.luciad.shape.D;
import com.luciad.shape.shape2D.ag;
import com.luciad.view.lightspeed.k.c.k;
import com.luciad.view.lightspeed.r;

import java.util.List;

import samples.format.gpx.model.Track;
import samples.format.gpx.model.TrackPoint;
import samples.format.gpx.model.TrackSegment;

class GPXLayerUtil$DensityStyleTargetProvider extends k {
  
  final GPXLayerUtil$GPXDensityStyler owner;

  GPXLayerUtil$DensityStyleTargetProvider( GPXLayerUtil$GPXDensityStyler aGPXDensityStyler ) {

    owner = aGPXDensityStyler;
  }

  @Override
  public void getStyleTargetsSFCT( Object aBusinessObject, r aRenderContext, List<Object> aStyleTargets ) {
    // One polyline per segment, so separate segments are never joined. Points are appended at the
    // end, keeping track order, and only x and y are used. An empty segment still adds a polyline
    // with no points.
    for ( TrackSegment lSegment : ( (Track) aBusinessObject ).getTrackSegments() ) {
      // Create a polyline out of all the track points of the segment.
      ag lPolyline = new ag();
      for ( TrackPoint lTrackPoint : lSegment.getTrackPoints() ) {
        D lLocation = (D) lTrackPoint.getValue( "location" );
        lPolyline.insert2DPoint( lPolyline.getPointCount(), lLocation.getX(), lLocation.getY() );
      }
      aStyleTargets.add( lPolyline );
    }
  }
}

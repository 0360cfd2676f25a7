package samples.lucy.testdrive.addons.gpx.view;

import com.luciad.view.lightspeed.g.c.b.a;
import com.luciad.view.lightspeed.r;

import samples.format.gpx.model.Track;

class GPXTrackLayerFactory$TrackLabelProvider extends a {
  @Override
  public String[] getText( Object aBusinessObject, Object aStyleTarget, r aRenderContext ) {
    // Always one line of text. A null name gives a one-element array holding null.
    String lName = ( (Track) aBusinessObject ).getName();
    return new String[] { lName };
  }
}

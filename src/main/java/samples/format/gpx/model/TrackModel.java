package samples.format.gpx.model;

import com.luciad.model.aK;
import com.luciad.model.aa;
import com.luciad.reference.TLcdGeodeticReference;

/**
 * A model of {@link Track}s in a geodetic reference.
 */
public class TrackModel extends aK {

  public TrackModel(String aSource) {
    super(new TLcdGeodeticReference(), new aa(aSource, "GPX-Track", "Tracks"));
  }
}

package samples.format.gpx.model;

import com.luciad.datamodel.TLcdDataObject;
import com.luciad.shape.D;
import com.luciad.shape.b.R;

/**
 * A recorded point of a track: its location, time (-1 when unknown), elevation (NaN when unknown)
 * and the speed in metres per second with which it was reached.
 */
public class TrackPoint extends TLcdDataObject {

  private final D fLocation;
  private final long fTime;
  private final double fElevation;
  double fSpeed;

  TrackPoint(double aLon, double aLat, long aTime, double aElevation) {
    super(null);
    fLocation = new R(aLon, aLat, Double.isNaN(aElevation) ? 0 : aElevation);
    fTime = aTime;
    fElevation = aElevation;
    setValue("location", fLocation);
  }

  public D getLocation() {
    return fLocation;
  }

  public long getTime() {
    return fTime;
  }

  public double getElevation() {
    return fElevation;
  }

  public double getSpeed() {
    return fSpeed;
  }
}

package samples.format.gpx.model;

import com.luciad.datamodel.TLcdDataObject;
import com.luciad.shape.D;
import com.luciad.shape.H;
import com.luciad.shape.i;
import com.luciad.shape.shape2D.ag;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * A recorded track: segments of {@link TrackPoint}s with values such as "name" and "description",
 * and its statistics. Distances are great-circle distances in metres, times are milliseconds since
 * the epoch, durations are seconds and speeds are metres per second.
 */
public class Track extends TLcdDataObject implements H {

  private static final double EARTH_RADIUS = 6371000;
  /**
   * Pairs of points travelled faster than this speed (m/s) count as moving.
   */
  private static final double MOVING_SPEED = 0.5;

  private final List<TrackSegment> fSegments = new ArrayList<>();
  private final List<TrackPoint> fPoints = new ArrayList<>();
  private final List<TrackPoint> fTimedPoints;
  private final Set<String> fElevationModes = new LinkedHashSet<>();
  private final i fBounds;
  private double fDistance;
  private double fMovingTime;
  private double fMovingDistance;
  private double fMaximumSpeed;
  private double fAscent;
  private double fDescent;
  private double fMinimumElevation = Double.POSITIVE_INFINITY;
  private double fMaximumElevation = Double.NEGATIVE_INFINITY;
  private volatile long fWindowStart = Long.MIN_VALUE;
  private volatile long fWindowEnd = Long.MAX_VALUE;

  public Track(List<List<GPXModelDecoder.RecordedPointInfo>> aSegments) {
    super(null);
    ag outline = new ag();
    for (List<GPXModelDecoder.RecordedPointInfo> segment : aSegments) {
      List<TrackPoint> points = new ArrayList<>();
      for (GPXModelDecoder.RecordedPointInfo info : segment) {
        boolean corrected = !Double.isNaN(info.fCorrectedElevation);
        TrackPoint point = new TrackPoint(info.fLon, info.fLat, info.fTimeStamp, info.fElevationFromFile + (corrected ? info.fCorrectedElevation : 0));
        if (!Double.isNaN(info.fElevationFromFile)) {
          fElevationModes.add(corrected ? "corrected" : "file");
          fMinimumElevation = Math.min(fMinimumElevation, point.getElevation());
          fMaximumElevation = Math.max(fMaximumElevation, point.getElevation());
        }
        if (!points.isEmpty()) {
          addStatistics(points.get(points.size() - 1), point);
        }
        points.add(point);
        outline.insert2DPoint(outline.getPointCount(), info.fLon, info.fLat);
      }
      if (points.size() > 1) {
        points.get(0).fSpeed = points.get(1).fSpeed;
      }
      fSegments.add(new TrackSegment(points));
      fPoints.addAll(points);
    }
    fTimedPoints = fPoints.stream().filter(aPoint -> aPoint.getTime() >= 0)
                          .sorted(Comparator.comparingLong(TrackPoint::getTime)).collect(Collectors.toList());
    fBounds = outline.getBounds();
  }

  private void addStatistics(TrackPoint aFrom, TrackPoint aTo) {
    double distance = distance(aFrom, aTo);
    fDistance += distance;
    double rise = aTo.getElevation() - aFrom.getElevation();
    if (rise > 0) {
      fAscent += rise;
    } else if (rise < 0) {
      fDescent -= rise;
    }
    double seconds = (aTo.getTime() - aFrom.getTime()) / 1000.0;
    if (aFrom.getTime() >= 0 && aTo.getTime() >= 0 && seconds > 0) {
      aTo.fSpeed = distance / seconds;
      fMaximumSpeed = Math.max(fMaximumSpeed, aTo.fSpeed);
      if (aTo.fSpeed >= MOVING_SPEED) {
        fMovingTime += seconds;
        fMovingDistance += distance;
      }
    }
  }

  private static double distance(TrackPoint aFrom, TrackPoint aTo) {
    double lat1 = Math.toRadians(aFrom.getLocation().getY());
    double lat2 = Math.toRadians(aTo.getLocation().getY());
    double dLon = Math.toRadians(aTo.getLocation().getX() - aFrom.getLocation().getX());
    double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
    return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(Math.min(1, h)));
  }

  public String getName() {
    return (String) getValue("name");
  }

  public List<TrackSegment> getTrackSegments() {
    return fSegments;
  }

  public double getDistance() {
    return fDistance;
  }

  /**
   * Returns the distance travelled between the two times; a pair of points that only partly lies
   * in the interval counts for that part of its distance.
   */
  public double getDistance(long aStartTime, long aEndTime) {
    double result = 0;
    for (TrackSegment segment : fSegments) {
      List<TrackPoint> points = segment.getTrackPoints();
      for (int index = 1; index < points.size(); index++) {
        long t0 = points.get(index - 1).getTime();
        long t1 = points.get(index).getTime();
        double overlap = Math.min(aEndTime, t1) - Math.max(aStartTime, t0);
        if (t0 >= 0 && t1 > t0 && overlap > 0) {
          result += distance(points.get(index - 1), points.get(index)) * overlap / (t1 - t0);
        }
      }
    }
    return result;
  }

  public double getMovingTime() {
    return fMovingTime;
  }

  public double getAverageMovingSpeed() {
    return fMovingTime > 0 ? fMovingDistance / fMovingTime : 0;
  }

  public double getMaximumSpeed() {
    return fMaximumSpeed;
  }

  public double getAscent() {
    return fAscent;
  }

  public double getDescent() {
    return fDescent;
  }

  public double getMinimumElevation() {
    return fMinimumElevation;
  }

  public double getMaximumElevation() {
    return fMaximumElevation;
  }

  /**
   * Returns "file" when the elevations come from the file, "corrected" when they were corrected
   * with the terrain; empty when the track has no elevations.
   */
  public Set<String> getSupportedElevationModes() {
    return fElevationModes;
  }

  public boolean containsTimeInformation() {
    return !fTimedPoints.isEmpty();
  }

  public long getStartTime() {
    return containsTimeInformation() ? fTimedPoints.get(0).getTime() : -1;
  }

  public long getEndTime() {
    return containsTimeInformation() ? fTimedPoints.get(fTimedPoints.size() - 1).getTime() : -1;
  }

  /**
   * Sets the time window (e.g. of a time slider) that the start and end time track points follow.
   */
  public void setTimeWindow(long aStartTime, long aEndTime) {
    fWindowStart = aStartTime;
    fWindowEnd = aEndTime;
  }

  /**
   * Returns the first timed point at or after the start of the time window, or null.
   */
  public TrackPoint getStartTimeTrackPoint() {
    return fTimedPoints.stream().filter(aPoint -> aPoint.getTime() >= fWindowStart).findFirst().orElse(null);
  }

  /**
   * Returns the last timed point at or before the end of the time window, or null.
   */
  public TrackPoint getEndTimeTrackPoint() {
    TrackPoint result = null;
    for (TrackPoint point : fTimedPoints) {
      if (point.getTime() <= fWindowEnd) {
        result = point;
      }
    }
    return result;
  }

  @Override
  public int getPointCount() {
    return fPoints.size();
  }

  @Override
  public D getPoint(int aIndex) {
    return fPoints.get(aIndex).getLocation();
  }

  @Override
  public D getFocusPoint() {
    return getPoint(0);
  }

  @Override
  public i getBounds() {
    return fBounds;
  }
}

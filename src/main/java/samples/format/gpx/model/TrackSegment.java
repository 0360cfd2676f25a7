/*
 * Holds the ordered points of one connected part of a track, keeping the given list rather than a
 * copy.
 */
package samples.format.gpx.model;

import java.util.List;

/**
 * A connected part of a track.
 */
public class TrackSegment {

  private final List<TrackPoint> fTrackPoints;

  TrackSegment(List<TrackPoint> aTrackPoints) {
    fTrackPoints = aTrackPoints;
  }

  public List<TrackPoint> getTrackPoints() {
    return fTrackPoints;
  }
}

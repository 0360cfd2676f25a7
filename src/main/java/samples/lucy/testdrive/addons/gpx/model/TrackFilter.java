/*
 * Accepts tracks whose time span overlaps an interval set through setTimeInterval.
 */
package samples.lucy.testdrive.addons.gpx.model;

import com.luciad.util.b_2;

import samples.format.gpx.model.Track;

public class TrackFilter extends b_2<Track> {

  /**
   * Both bounds stay 0 until setTimeInterval is called.
   */
  private long fStartTime;
  private long fEndTime;

  @Override
  public boolean accept( Track aCandidate ) {
    long trackStartTime = aCandidate.getStartTime();
    long trackEndTime = aCandidate.getEndTime();
    // Example with interval [10,20]: track [5,12] passes the second test, [15,30] the first, and
    // [21,25] and [5,8] pass neither.
    return fStartTime <= trackStartTime && trackStartTime <= fEndTime ||
           trackStartTime <= fStartTime && fStartTime <= trackEndTime ;
  }

  public void setTimeInterval( long aStartTime, long aEndTime ) {
    if ( aEndTime < aStartTime ) {
      throw new IllegalArgumentException( "The end time should be larger then or equal to the start time." );
    }
    fStartTime = aStartTime;
    fEndTime = aEndTime;
    fireChangeEvent();
  }
}

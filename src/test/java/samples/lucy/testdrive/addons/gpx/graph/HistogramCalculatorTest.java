/*
 * Loads two skier GPX files into one track model and checks the first-bucket bars from
 * HistogramCalculator. A bar's width is the bucket length as a fraction of the time bounds, its
 * height is the track's distance in that bucket divided by the largest bucket distance, and the
 * second bar stacks on top of the first.
 */
package samples.lucy.testdrive.addons.gpx.graph;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.luciad.shape.H;
import com.luciad.util.K;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import samples.format.gpx.model.GPXModelDecoder;
import samples.format.gpx.model.Track;
import samples.format.gpx.model.TrackModel;
import samples.lucy.testdrive.addons.gpx.GPXUtil;

class HistogramCalculatorTest {

  /**
   * The x or y value of each point of the bar, in point order.
   */
  static List<Double> coordinates(H aBar, boolean aY) {
    List<Double> result = new ArrayList<>();
    for (int i = 0; i < aBar.getPointCount(); i++) {
      result.add(aY ? aBar.getPoint(i).getY() : aBar.getPoint(i).getX());
    }
    return result;
  }

  @Test
  void twoTracksInOneBucketAreStackedInNameOrder() throws Exception {
    TrackModel model = new TrackModel(null);
    // added in the other order than they stack
    for (String skier : List.of("skier2", "skier1")) {
      GPXUtil.addTracksToApplicationWideModel("Data/sets/gpx/" + skier + ".gpx", new GPXModelDecoder(), model);
    }
    List<Object> tracks = Collections.list(model.elements());
    // skier2 was added first, so it is element 0, yet its bar is expected on top.
    Track second = (Track) tracks.get(0);
    Track first = (Track) tracks.get(1);
    K bounds = TrackGraphPanel.calculateTimeBounds(model);
    long start = (long) bounds.gdq();
    long bucket = 240000;
    // Skier 1 starts at 10:00, Skier 2 at 10:02:30: both are in the first bucket of 4 minutes
    HistogramCalculator calculator = new HistogramCalculator(bucket, bounds);
    H lower = calculator.getBucketGeometries(first, model).get(0);
    H upper = calculator.getBucketGeometries(second, model).get(0);
    double max = calculator.getMaxBucketDistance(model);
    double h1 = first.getDistance(start, start + bucket) / max;
    double h2 = second.getDistance(start, start + bucket) / max;
    // A 240000 ms bucket over bounds spanning 480000 ms gives a width of 0.5.
    double width = bucket / (bounds.gdr() - start);
    // The corner order expected is (0,0), (width,0), (width,h1), (0,h1).
    assertEquals(List.of(0.0, width, width, 0.0), coordinates(lower, false));
    assertEquals(List.of(0.0, 0.0, h1, h1), coordinates(lower, true));
    assertEquals(List.of(h1, h1, h1 + h2, h1 + h2), coordinates(upper, true));
  }
}

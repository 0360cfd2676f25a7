/*
 * Decodes once, for all tests, a GPX file written to a temporary folder with a waypoint, a route
 * and two tracks, then checks the order of the decoded models, the track statistics, time-window
 * lookups, error messages and the file-ending check. Log messages of the decoder are collected to
 * check that a point with a bad elevation is reported.
 */
package samples.format.gpx.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.luciad.datamodel.TLcdDataObject;
import com.luciad.model.al;
import com.luciad.model.m;
import com.luciad.shape.D;
import com.luciad.shape.shape2D.ag;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GPXModelDecoderTest {

  // 0.001 degree of latitude on the 6371 km sphere
  private static final double STEP = 6371000 * Math.toRadians(0.001);
  private static final long T0 = 1577836800000L; // 2020-01-01T00:00:00Z

  @TempDir
  static Path sDir;
  private static final List<String> sLogged = new ArrayList<>();
  private static List<m> sModels;
  private static Track sTimed;
  private static Track sPlain;

  /**
   * A null elevation leaves out the ele element and negative seconds leave out time; 100 seconds
   * becomes 2020-01-01T00:01:40Z.
   */
  private static String pt(String aTag, double aLat, double aLon, String aEle, int aSeconds) {
    return "<" + aTag + " lat='" + aLat + "' lon='" + aLon + "'>" + (aEle == null ? "" : "<ele>" + aEle + "</ele>") +
           (aSeconds < 0 ? "" : "<time>2020-01-01T00:" + String.format("%02d:%02d", aSeconds / 60, aSeconds % 60) + "Z</time>") +
           "</" + aTag + ">";
  }

  private static String write(String aName, String aContent) throws IOException {
    return Files.writeString(sDir.resolve(aName), aContent).toString();
  }

  @BeforeAll
  static void decode() throws IOException {
    // The handler is added before decoding so the warnings of this decode are captured.
    Logger.getLogger(GPXModelDecoder.class.getName()).addHandler(new Handler() {
      public void publish(LogRecord aRecord) {
        sLogged.add(aRecord.getMessage());
      }

      public void flush() {
      }

      public void close() {
      }
    });
    // Timed: 100 m up 10 s, 105 m down 20 s, a minute standing, 120 m up 10 s; the point at 15 s has a bad elevation.
    String gpx = "<gpx xmlns='http://www.topografix.com/GPX/1/1'><trk><name>Timed</name><trkseg>" +
                 pt("trkpt", 0, 0, "100", 0) + pt("trkpt", 0.001, 0, "110", 10) + pt("trkpt", 0.0015, 0, "x", 15) +
                 pt("trkpt", 0.002, 0, "105", 30) + pt("trkpt", 0.002, 0, "105", 90) + pt("trkpt", 0.003, 0, "120", 100) +
                 "</trkseg></trk><trk><name>Plain</name><trkseg>" + pt("trkpt", 0, 0, null, -1) + pt("trkpt", 0.001, 0, null, -1) +
                 "</trkseg><trkseg>" + pt("trkpt", 1, 0, null, -1) + pt("trkpt", 1.002, 0, null, -1) + "</trkseg></trk>" +
                 "<rte>" + pt("rtept", 1, 2, null, -1) + pt("rtept", 1.1, 2, null, -1) + "</rte>" +
                 pt("wpt", 3, 4, null, -1) + "</gpx>";
    m group = new GPXModelDecoder().decode(write("t.gpx", gpx));
    // The models come in the order waypoints, routes, tracks; the third holds Timed and then
    // Plain.
    sModels = Collections.list(((al) group).models());
    List<Object> tracks = Collections.list(sModels.get(2).elements());
    sTimed = (Track) tracks.get(0);
    sPlain = (Track) tracks.get(1);
  }

  private static Object value(int aModel, String aProperty) {
    return ((TLcdDataObject) sModels.get(aModel).elements().nextElement()).getValue(aProperty);
  }

  @Test
  void decodesWayPointsRoutesTracksInOrderAndDropsBadPoint() {
    assertEquals(3, sModels.size());
    assertEquals(3.0, ((D) value(0, "waypoint")).getY());
    assertEquals(2, ((ag) value(1, "route")).getPointCount());
    assertTrue(sModels.get(2) instanceof TrackModel);
    assertEquals("[1, 1, 2]", sModels.stream().map(aModel -> Collections.list(aModel.elements()).size()).toList().toString());
    assertEquals("Timed", sTimed.getName());
    // Six points were written; the one with elevation x is dropped.
    assertEquals(5, sTimed.getPointCount());
    assertTrue(sLogged.stream().anyMatch(aMessage -> aMessage.contains("Ele[x]")), sLogged.toString());
  }

  @Test
  void trackStatisticsAreRight() {
    // The dropped point leaves latitudes 0, 0.001, 0.002, 0.002 and 0.003: three steps.
    assertEquals(3 * STEP, sTimed.getDistance(), 1e-6);
    // Moving spans are 0–10, 10–30 and 90–100 s; the minute spent at the same spot does not count.
    assertEquals(40, sTimed.getMovingTime(), 1e-9);
    assertEquals(3 * STEP / 40, sTimed.getAverageMovingSpeed(), 1e-9);
    // The first and last spans cover STEP in 10 s; the middle one takes 20 s.
    assertEquals(STEP / 10, sTimed.getMaximumSpeed(), 1e-9);
    // Up 10 and 15, down 5 from 110 to 105.
    assertEquals(25, sTimed.getAscent(), 1e-9);
    assertEquals(5, sTimed.getDescent(), 1e-9);
    assertEquals(100, sTimed.getMinimumElevation(), 1e-9);
    assertEquals(120, sTimed.getMaximumElevation(), 1e-9);
    assertEquals(T0 + 100000, sTimed.getEndTime());
    assertFalse(sTimed.getSupportedElevationModes().isEmpty());
  }

  @Test
  void segmentsWithoutTimeOrElevation() {
    // the gap between the two segments is not travelled
    assertEquals(3 * STEP, sPlain.getDistance(), 1e-6);
    assertFalse(sPlain.containsTimeInformation());
    assertTrue(sPlain.getSupportedElevationModes().isEmpty());
    assertEquals(0, sPlain.getMovingTime());
  }

  @Test
  void timeWindowPointsAndDistanceBetweenTimes() {
    // From 5 s to 25 s: half of the first span plus 15 of the 20 s of the second, 0.5 + 0.75 STEP,
    // with positions between points taken in proportion to time.
    assertEquals(STEP * 1.25, sTimed.getDistance(T0 + 5000, T0 + 25000), 1e-6);
    assertEquals(T0, sTimed.getStartTimeTrackPoint().getTime());
    sTimed.setTimeWindow(T0 + 5000, T0 + 95000);
    try {
      // The window picks the first and last points inside it: 10 s and 90 s.
      assertEquals(T0 + 10000, sTimed.getStartTimeTrackPoint().getTime());
      assertEquals(T0 + 90000, sTimed.getEndTimeTrackPoint().getTime());
    } finally {
      // Restores the full window, as sTimed is shared with the other tests.
      sTimed.setTimeWindow(Long.MIN_VALUE, Long.MAX_VALUE);
    }
  }

  @Test
  void failsOnFilesWithoutContentOrXmlAndGoesByEnding() throws IOException {
    // An empty track segment and text that is not XML must both fail with a message naming the
    // file.
    for (String content : new String[]{"<gpx><trk><trkseg/></trk></gpx>", "not xml"}) {
      String file = write("bad.gpx", content);
      IOException e = assertThrows(IOException.class, () -> new GPXModelDecoder().decode(file));
      assertTrue(e.getMessage().contains(file), e.getMessage());
    }
    GPXModelDecoder decoder = new GPXModelDecoder();
    // The ending is matched without regard to case, and only at the end of the name.
    assertTrue(decoder.canDecodeSource("a/B.GPX"));
    assertFalse(decoder.canDecodeSource("a/b.gpx.kml"));
  }
}

/*
 * Reads a GPX source through a replaceable input stream factory, parses it with JDOM and builds up
 * to three child models from the root's trk, rte and wpt children. Each builder returns null when
 * it adds no element. Every coordinate goes through createRecordedPoint, which parses latitude,
 * longitude and optional elevation and time, and asks the measure provider for terrain data when
 * one is set. A point that fails to parse is logged and dropped without failing the decode. The
 * fTempPoint field is moved for each terrain lookup, so it is state shared by all calls.
 */
package samples.format.gpx.model;

import com.luciad.datamodel.TLcdDataObject;
import com.luciad.io.ILcdInputStreamFactory;
import com.luciad.io.TLcdInputStreamFactory;
import com.luciad.io.b;
import com.luciad.model.E;
import com.luciad.model.ILcdModelDecoder;
import com.luciad.model.ILcdModelReference;
import com.luciad.model.K;
import com.luciad.model.al;
import com.luciad.model.m;
import com.luciad.model.r;
import com.luciad.reference.TLcdGeodeticReference;
import com.luciad.shape.b.R;
import com.luciad.shape.shape2D.ae;
import com.luciad.shape.shape2D.ag;
import com.luciad.util.bl;
import com.luciad.util.f.a;
import com.luciad.util.h;
import com.luciad.util.iso19103.TLcdISO19103Measure;
import com.luciad.util.iso19103.k;
import com.luciad.util.logging.c;

import java.io.IOException;
import java.io.InputStream;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/**
 * This model decoder parses a GPX file. Tracks, routes and way points are put
 * in a model each.
 */
@a(eGq = ILcdModelDecoder.class, eGr = 20000)
public final class GPXModelDecoder implements b, ILcdModelDecoder {

  private static final com.luciad.util.logging.a LOGGER = c.getLogger(GPXModelDecoder.class);
  /**
   * Built once and passed to every terrain measure lookup in createRecordedPoint.
   */
  private static final com.luciad.util.measure.b PARAMETERS = com.luciad.util.measure.b.gfP().pZ(1.2345679012345679E08).e(h.Vap).gfR();

  private static final String DEFAULT_DISPLAY_NAME = "GPX";
  private static final String EXTENSION = ".gpx";

  /**
   * createRecordedPoint moves this one instance to each point before the terrain lookup, instead
   * of allocating one per point.
   */
  private final ae fTempPoint = new ae();

  /**
   * Null by default, which skips terrain lookups so fCorrectedElevation stays NaN; routes pass
   * null here even when a provider is set.
   */
  private com.luciad.util.measure.a fMeasureProvider = null;

  /**
   * decode reads this through getInputStreamFactory, so a factory set later is used from the next
   * decode on.
   */
  private ILcdInputStreamFactory fInputStreamFactory = new TLcdInputStreamFactory();

  @Override
  public String getDisplayName() {
    return DEFAULT_DISPLAY_NAME;
  }

  @Override
  public boolean canDecodeSource(String aSource) {
    return bl.en(aSource, EXTENSION);
  }

  @Override
  public m decode(String aSource) throws IOException {

    // try-with-resources closes the stream on every exit, including the IOException thrown when
    // the file holds nothing usable.
    try (InputStream inputStream = getInputStreamFactory().createInputStream(aSource)) {

      // Get the GPX document from the input stream, using JDom, without resolving external entities:
      SAXBuilder saxBuilder = new SAXBuilder();
      saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
      saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      // A malformed document makes build throw JDOMException, which is rewrapped at the end as an
      // IOException.
      Document document = saxBuilder.build(inputStream);

      // Populate the tracks, routes and waypoints:
      m gpxTrackModel = createTrackModel(aSource, document);
      // Each builder scans the same parsed document on its own; a null result means it found no
      // valid element.
      m gpxRouteModel = createRouteModel(aSource, document);
      m gpxWayPointModel = createWayPointModel(aSource, document);

      // If any of the models were filled, combine the tracks, routes and waypoints into one model:
      if (gpxTrackModel != null || gpxRouteModel != null || gpxWayPointModel != null) {
        GPXModelDescriptor descriptor = new GPXModelDescriptor(aSource);
        al modelGroup = new al(new
            TLcdGeodeticReference(), descriptor);
        // Children are added way points first, then routes, then tracks, whatever their order in
        // the file.
        if (gpxWayPointModel != null) {
          modelGroup.addModel(gpxWayPointModel);
        }
        if (gpxRouteModel != null) {
          modelGroup.addModel(gpxRouteModel);
        }
        if (gpxTrackModel != null) {
          modelGroup.addModel(gpxTrackModel);
        }
        return modelGroup;
      } else {
        // None of the models were filled. Throw an exception to inform the user:
        throw new IOException("The GPX file [" + aSource + "] does not contain any tracks, routes or waypoints.");
      }
    } catch (JDOMException e) {
      // Keeps the JDOM exception as the cause, so callers only have to handle IOException.
      throw new IOException("Could not decode " + aSource, e);
    }
  }

  @SuppressWarnings("unchecked")
  private m createTrackModel(String aSource, Document aDocument) {
    Element rootElement = aDocument.getRootElement();

    TrackModel trackModel = new TrackModel(aSource);
    // The gpx document can contain multiple tracks, which we add all as Tracks inside the TrackModel:
    List<Element> trkTags = rootElement.getChildren("trk", rootElement.getNamespace());
    // Children are looked up in the root's namespace at every level, so elements in another
    // namespace are not found.
    for (Element trkTag : trkTags) {

      // A track can contain multiple track segments. Disconnected tracks in a GPX file should be modeled with
      // multiple track segments as shape points of the track. We group the gpx segments of a track in this list:
      List<Element> trkSeg = trkTag.getChildren("trkseg", rootElement.getNamespace());
      // Sized by the segment count, an upper bound since segments without valid points are
      // skipped.
      List<List<RecordedPointInfo>> pointListsForTrack = new ArrayList<>(trkSeg.size());

      // Go over all the segments of a track.
      for (Element trackSegment : trkSeg) {
        List<RecordedPointInfo> pointsForSegment = new ArrayList<>();

        // For each track segment, get all the individual points.
        List<Element> trackPoints = trackSegment.getChildren("trkpt", rootElement.getNamespace());
        for (Element curPoint : trackPoints) {
          String longitude = curPoint.getAttributeValue("lon");
          RecordedPointInfo point = createRecordedPoint(
              curPoint.getAttributeValue("lat"), longitude,
              curPoint.getChildText("ele", rootElement.getNamespace()), curPoint.getChildText("time", rootElement.getNamespace()),
              trackModel.getModelReference(), fMeasureProvider
          );
          // Null means the point failed to parse and has already been logged.
          if (point != null) {
            pointsForSegment.add(point);
          }
        }

        // Add all segments that actually contain points to the list of all segments in a track:
        if (!pointsForSegment.isEmpty()) {
          // A track with three segments where one has no valid points yields a Track with two
          // point lists.
          pointListsForTrack.add(pointsForSegment);
        }
      }

      // Create a track shape with the information from the segments, and add it to the track model:
      if (!pointListsForTrack.isEmpty()) {
        // Only tracks with at least one non-empty segment become Track objects; others vanish
        // silently.
        Track track = new Track(pointListsForTrack);
        // getChildText returns null when the child is absent, so name and description may be null.
        track.setValue("name", trkTag.getChildText("name", rootElement.getNamespace()));
        track.setValue("description", trkTag.getChildText("desc", rootElement.getNamespace()));
        trackModel.addElement(track, 2);
      }
    }

    // Returning null rather than an empty model is what lets decode detect a file with no content.
    return trackModel.size() > 0 ? trackModel : null;
  }

  private RecordedPointInfo createRecordedPoint(String aLat, String aLon, String aEle, String aTimeString, ILcdModelReference aModelReference, com.luciad.util.measure.a aMeasureProvider) {
    try {
      // A missing lat or lon attribute throws NullPointerException and bad text throws
      // NumberFormatException; both reach the catch and drop the point.
      double lat = Double.parseDouble(aLat);
      double lon = Double.parseDouble(aLon);
      // A missing ele becomes NaN rather than 0; way points later map NaN to 0.
      double elevation = aEle != null ? Double.parseDouble(aEle) : Double.NaN;

      double egm96ElevationDelta = Double.NaN;
      // NaN and -1 mark "no terrain measure" and "no time" for RecordedPointInfo.
      long timeStamp = -1;

      if (aTimeString != null) {
        // A time with an offset or zone, such as a trailing Z, converts to epoch milliseconds;
        // ZonedDateTime.from throws DateTimeException for one without, which drops the whole
        // point, coordinates included.
        TemporalAccessor temporalAccessor = DateTimeFormatter.ISO_DATE_TIME.parse(aTimeString);
        ZonedDateTime zonedDateTime = ZonedDateTime.from(temporalAccessor);
        timeStamp = zonedDateTime.toInstant().toEpochMilli();
      }

      if (aMeasureProvider != null) {
        // Longitude is passed first, matching the x, y order used for RecordedPointInfo.
        fTempPoint.move2D(lon, lat);
        // All measures returned for the point are scanned; only the first whose kind equals k.VjF
        // is used.
        TLcdISO19103Measure measure = findTerrainMeasurement(aMeasureProvider.a(fTempPoint, aModelReference, PARAMETERS));
        if (measure != null) {
          egm96ElevationDelta = measure.mn().R(measure.doubleValue());
        }
      }

      // Argument order is lon, lat, time, file elevation, corrected elevation.
      return new RecordedPointInfo(
          lon, lat, timeStamp, elevation, egm96ElevationDelta);
    } catch (Exception e) {
      // Throw this point away.
      LOGGER.error("Error when trying to parse the recorded point: Lat[" + aLat + "] Lon[" + aLon + "] Ele[" + aEle + "] Time[" + aTimeString + "]", e);
      // The catch covers any Exception, including ones from the measure provider, so one bad point
      // never aborts the file.
      return null;
    }
  }

  @SuppressWarnings("unchecked")
  private m createRouteModel(String aSource, Document aDocument) {
    E gpxRouteModel;
    // Each model gets its own geodetic reference instance.
    TLcdGeodeticReference modelReference = new TLcdGeodeticReference();
    gpxRouteModel = new E(modelReference, createRouteModelDescriptor(aSource));
    Element rootElement = aDocument.getRootElement();
    List<Element> rtes = rootElement.getChildren("rte", rootElement.getNamespace());
    for (Element rte : rtes) {
      TLcdDataObject route = new TLcdDataObject(RouteDataTypes.ROUTE_DATA_TYPE);
      ag routeGeometry = new ag();

      List<Element> rtepts = rte.getChildren("rtept", rootElement.getNamespace());
      for (Element rtept : rtepts) {
        String longitude = rtept.getAttributeValue("lon");
        // Routes pass null elevation, time and provider, so only latitude and longitude are parsed
        // and no terrain lookup runs.
        RecordedPointInfo point = createRecordedPoint(rtept.getAttributeValue("lat"), longitude, null, null, gpxRouteModel.getModelReference(), null);
        if (point != null) {
          // Inserting at the current point count appends, keeping the file's order of route
          // points.
          routeGeometry.insert2DPoint(routeGeometry.getPointCount(), point.fLon, point.fLat);
        }
      }
      // Routes with no valid points are skipped instead of being stored with empty geometry.
      if (routeGeometry.getPointCount() > 0) {
        route.setValue(RouteDataTypes.ROUTE, routeGeometry);
        route.setValue(RouteDataTypes.NAME, rte.getChildText("name", rootElement.getNamespace()));
        route.setValue(RouteDataTypes.DESCRIPTION, rte.getChildText("desc", rootElement.getNamespace()));

        gpxRouteModel.addElement(route, 2);
      }
    }

    // Null when no route survived, which decode treats as "no routes".
    return gpxRouteModel.size() > 0 ? gpxRouteModel : null;
  }

  private static r createRouteModelDescriptor(String aSource) {
    // Arguments are the source, type name, display name, the route data model, and the route type
    // given as two singleton sets.
    return new K(aSource, "GPX-Route", "Routes", RouteDataTypes.getDataModel(), Collections.singleton(RouteDataTypes.ROUTE_DATA_TYPE), Collections.singleton(RouteDataTypes.ROUTE_DATA_TYPE));
  }

  @SuppressWarnings("unchecked")
  private m createWayPointModel(String aSource, Document aDocument) {
    E gpxWayPointModel;
    TLcdGeodeticReference modelReference = new TLcdGeodeticReference();
    gpxWayPointModel = new E(modelReference, createWayPointModelDescriptor(aSource));
    Element rootElement = aDocument.getRootElement();
    List<Element> wpts = rootElement.getChildren("wpt", rootElement.getNamespace());
    for (Element wpt : wpts) {
      String longitude = wpt.getAttributeValue("lon");
      // Unlike routes, way points pass elevation, time and the measure provider, so a terrain
      // lookup runs for each one when a provider is set.
      RecordedPointInfo point = createRecordedPoint(
          wpt.getAttributeValue("lat"), longitude,
          wpt.getChildText("ele", rootElement.getNamespace()), wpt.getChildText("time", rootElement.getNamespace()), gpxWayPointModel.getModelReference(), fMeasureProvider
      );

      if (point != null) {
        TLcdDataObject wayPoint = new TLcdDataObject(WayPointDataTypes.WAY_POINT_DATA_TYPE);

        // A way point without ele gets elevation 0; one with ele 12.5 keeps 12.5.
        double elevation = Double.isNaN(point.fElevationFromFile) ? 0 : point.fElevationFromFile;
        wayPoint.setValue("waypoint", new R(point.fLon, point.fLat, elevation));
        wayPoint.setValue("name", wpt.getChildText("name", rootElement.getNamespace()));
        wayPoint.setValue("description", wpt.getChildText("desc", rootElement.getNamespace()));

        // Way points whose coordinates failed to parse never reach the model.
        gpxWayPointModel.addElement(wayPoint, 2);
      }
    }

    return gpxWayPointModel.size() > 0 ? gpxWayPointModel : null;
  }

  private static r createWayPointModelDescriptor(String aSource) {
    // Same argument layout as the route descriptor, with the way point type and data model.
    return new K(aSource, "GPX-WayPoint", "Way Points", WayPointDataTypes.getDataModel(), Collections.singleton(WayPointDataTypes.WAY_POINT_DATA_TYPE), Collections.singleton(WayPointDataTypes.WAY_POINT_DATA_TYPE));
  }

  /**
   * Set the measure provider to compute terrain elevation.
   *
   * @param aMeasureProvider the measure provider to compute terrain elevation
   */
  public void setElevationMeasureProvider(com.luciad.util.measure.a aMeasureProvider) {
    // Takes effect on the next decode; null turns terrain lookups off.
    fMeasureProvider = aMeasureProvider;
  }

  public void setInputStreamFactory(ILcdInputStreamFactory aInputStreamFactory) {
    fInputStreamFactory = aInputStreamFactory;
  }

  public ILcdInputStreamFactory getInputStreamFactory() {
    return fInputStreamFactory;
  }


  /**
   * Returns the first measure whose mn().kV() equals k.VjF, or null when none does, including for
   * an empty array.
   */
  private static TLcdISO19103Measure findTerrainMeasurement(TLcdISO19103Measure... aMeasures) {
    for (TLcdISO19103Measure measure : aMeasures) {
      if (measure.mn().kV() == k.VjF) {
        return measure;
      }
    }
    return null;
  }

  /**
   * A recorded point, as contained in a GPX file.
   */
  static class RecordedPointInfo {

    /**
     * fTimeStamp is epoch milliseconds or -1 without a time; fElevationFromFile is NaN without
     * ele; fCorrectedElevation is NaN when there is no provider or terrain measure.
     */
    final double fLon;
    final double fLat;
    final long fTimeStamp;
    final double fElevationFromFile;
    final double fCorrectedElevation;

    RecordedPointInfo(double aLon, double aLat, long aTimeStamp, double aElevationFromFile, double aCorrectedElevation) {
      fLon = aLon;
      fLat = aLat;
      fTimeStamp = aTimeStamp;
      fElevationFromFile = aElevationFromFile;
      fCorrectedElevation = aCorrectedElevation;
    }
  }
}

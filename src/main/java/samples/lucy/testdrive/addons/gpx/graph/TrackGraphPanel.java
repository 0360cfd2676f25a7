/*
 * Shows the elevation of each track of a model over time in a graph with a slider, and turns the
 * slider position into a time that trims every track and the filter. setModel swaps the layer and
 * model listener, then update recomputes the time and elevation bounds, the axis ticks and the
 * slider step, restyles, and reapplies the slider time; every model change runs update again.
 * Profiles are drawn in coordinates normalized against these bounds, and the static helpers are
 * shared with the histogram panel.
 */
package samples.lucy.testdrive.addons.gpx.graph;

import com.luciad.lucy.d;
import com.luciad.model.ILcdModelReference;
import com.luciad.model.u;
import com.luciad.shape.shape2D.ag;
import com.luciad.util.K;
import com.luciad.util.aC;
import com.luciad.util.am;
import com.luciad.util.b.b;
import com.luciad.util.b.c;
import com.luciad.util.p;
import com.luciad.view.lightspeed.k.c.h;
import com.luciad.view.lightspeed.k.c.k;
import com.luciad.view.lightspeed.k.c.m;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.layer.T;
import com.luciad.view.lightspeed.layer.g.a;
import com.luciad.view.lightspeed.r;

import java.awt.BorderLayout;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

import samples.format.gpx.model.Track;
import samples.format.gpx.model.TrackModel;
import samples.format.gpx.model.TrackPoint;
import samples.format.gpx.model.TrackSegment;
import samples.lucy.testdrive.addons.gpx.model.TrackFilter;
import samples.lucy.testdrive.addons.gpx.view.TrackStyleContainer;
import samples.lucy.testdrive.graph.Graph;
import samples.lucy.testdrive.graph.GraphSlider;
import samples.lucy.testdrive.graph.reference.CartesianReference;
import samples.lucy.testdrive.util.NormalizationUtil;
import samples.lucy.testdrive.util.SnapUtil;

/**
 * The elevation of the tracks over time in a {@link GraphSlider}. The slider value is the current time: the track
 * filter passes the tracks that started before it and the time window of every track ends at it.
 */
public class TrackGraphPanel extends JPanel {

  /**
   * Candidate time tick and bucket sizes in milliseconds, from one minute up to one day; step
   * snaps to one of them.
   */
  static final double[] TIME_STEPS = {60e3, 300e3, 900e3, 1800e3, 3600e3, 7200e3, 21600e3, 43200e3, 86400e3};
  static final double[] VALUE_STEPS = {0.1, 0.2, 0.5, 1, 2, 5, 10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000};

  private final TrackFilter fFilter;
  private final TrackStyleContainer fStyleContainer;
  private final TimeAxisStyler fTimeAxisStyler = new TimeAxisStyler();
  private final GraphValueAxisStyler fValueAxisStyler = new GraphValueAxisStyler();
  private final ProfileStyler fStyler = new ProfileStyler();
  private final GraphSlider fSlider;
  private final u fModelListener = aEvent -> update();
  private TrackModel fModel;
  private com.luciad.view.lightspeed.layer.p fLayer;
  private K fTimeBounds = new aC(0, 0);
  private K fElevationBounds = new aC(0, 1);

  public TrackGraphPanel(TrackFilter aFilter, TrackStyleContainer aStyleContainer, d aLucyEnv) {
    super(new BorderLayout());
    fFilter = aFilter;
    fStyleContainer = aStyleContainer;
    fTimeAxisStyler.setTickMarkLabelFormat(new SimpleDateFormat("HH:mm"));
    fValueAxisStyler.setTickMarkLabelFormat(aLucyEnv.dle());
    Graph graph = Graph.newBuilder()
                       .reference(CartesianReference.INSTANCE)
                       .xAxisBodyStyler(fTimeAxisStyler)
                       .xAxisLabelStyler(fTimeAxisStyler)
                       .yAxisBodyStyler(fValueAxisStyler)
                       .yAxisLabelStyler(fValueAxisStyler)
                       .build();
    graph.fit();
    fSlider = new GraphSlider(graph);
    fSlider.addChangeListener(aEvent -> valueChanged());
    // A colour change in the container restyles the profiles.
    aStyleContainer.addChangeListener(restyleOnChange(fStyler));
    add(fSlider);
  }

  public GraphSlider getSlider() {
    return fSlider;
  }

  public void setModel(TrackModel aModel) {
    // replaceLayer needs the previous model to detach from, so fModel is overwritten only after
    // it.
    fLayer = replaceLayer(fSlider.getGraph().getView(), fModel, aModel, fLayer, fStyler, fModelListener);
    fModel = aModel;
    update();
  }

  /**
   * Returns the interval from the earliest start to the latest end of the tracks, in milliseconds.
   */
  public K calculateTimeBounds() {
    return calculateTimeBounds(fModel);
  }

  /**
   * Tracks without time are skipped; if none has time, start stays above end and (0, 0) is
   * returned. Example: tracks over 10:00–10:30 and 10:15–11:00 give 10:00 to 11:00.
   */
  static K calculateTimeBounds(TrackModel aModel) {
    long start = Long.MAX_VALUE;
    long end = Long.MIN_VALUE;
    for (Track track : tracks(aModel)) {
      if (track.containsTimeInformation()) {
        start = Math.min(start, track.getStartTime());
        end = Math.max(end, track.getEndTime());
      }
    }
    return start <= end ? new aC(start, end) : new aC(0, 0);
  }

  static List<Track> tracks(TrackModel aModel) {
    if (aModel == null) {
      return Collections.emptyList();
    }
    // The elements are copied into a new list inside try-with-resources, so the lock is closed
    // even when reading fails and callers iterate the copy.
    try (c lock = b.ne(aModel)) {
      return (List<Track>) Collections.list(aModel.elements());
    }
  }

  /**
   * Moves the graph layer from the old model to the new one and returns it (null without a new model).
   */
  static com.luciad.view.lightspeed.layer.p replaceLayer(k_2 aView, TrackModel aOldModel, TrackModel aNewModel,
                                                         com.luciad.view.lightspeed.layer.p aOldLayer, m aStyler,
                                                         u aModelListener) {
    // The old layer is removed only when there was an old model; a null new model leaves the view
    // without a graph layer.
    if (aOldModel != null) {
      aOldModel.removeModelListener(aModelListener);
      aView.removeLayer(aOldLayer);
    }
    if (aNewModel == null) {
      return null;
    }
    aNewModel.addModelListener(aModelListener);
    com.luciad.view.lightspeed.layer.p layer = a.gzV().jj(aNewModel).A(T.WJb, aStyler).ayj();
    aView.d(layer);
    return layer;
  }

  /**
   * A listener that restyles with the styler as long as that one is in use.
   */
  static p restyleOnChange(m aStyler) {
    return new com.luciad.util.c<m>(aStyler) {
      @Override
      protected void stateChangedImpl(m aTarget, am aEvent) {
        aTarget.fireStyleChangeEvent();
      }
    };
  }

  /**
   * Returns a step of the list that divides the range in about the given number of parts.
   */
  static double step(double aRange, int aParts, double[] aSteps) {
    // Example: a 100000 ms span in 6 parts gives about 16667 ms, which SnapUtil.snapValue maps
    // onto a value from aSteps.
    return SnapUtil.snapValue(aRange / aParts, aSteps);
  }

  private void update() {
    fTimeBounds = calculateTimeBounds();
    double min = Double.POSITIVE_INFINITY;
    double max = Double.NEGATIVE_INFINITY;
    for (Track track : tracks(fModel)) {
      if (!track.getSupportedElevationModes().isEmpty()) {
        min = Math.min(min, track.getMinimumElevation());
        max = Math.max(max, track.getMaximumElevation());
      }
    }
    // No track had an elevation mode, so the loop left min above max; use 0 for both.
    if (min > max) {
      min = 0;
      max = 0;
    }
    double elevationStep = step(max - min, 4, VALUE_STEPS);
    // The lower bound is rounded down to a step multiple and the upper bound set one step past the
    // floor of max, so max always lies strictly inside. Example: min 100, max 120, step 5 gives
    // 100 to 125.
    fElevationBounds = new aC(Math.floor(min / elevationStep) * elevationStep, (Math.floor(max / elevationStep) + 1) * elevationStep);
    double span = fTimeBounds.gdr() - fTimeBounds.gdq();
    fTimeAxisStyler.setAxisBounds(fTimeBounds);
    fTimeAxisStyler.setTickMarkDelta(step(span, 6, TIME_STEPS));
    fValueAxisStyler.setAxisBounds(fElevationBounds);
    fValueAxisStyler.setTickMarkDelta(elevationStep);
    // A zero span, as with no timed tracks, leaves the slider step as it was and avoids dividing
    // by zero.
    if (span > 0) {
      // the value runs from 0 to 1 over the span: this step plays 1 second of the tracks per second
      fSlider.setValueStep(1000 / span);
    }
    // Profiles are normalized against the bounds just computed, so the styler must rebuild them.
    fStyler.fireStyleChangeEvent();
    valueChanged();
  }

  private void valueChanged() {
    long start = (long) fTimeBounds.gdq();
    // The slider value is mapped onto the time bounds and never falls below the start. Example:
    // bounds from T to T + 100000 and value 0.5 give T + 50000.
    long time = Math.max(start, (long) NormalizationUtil.denormalize(fSlider.getValue(), start, fTimeBounds.gdr()));
    for (Track track : tracks(fModel)) {
      // Tracks and filter get the same interval.
      track.setTimeWindow(start, time);
    }
    fFilter.setTimeInterval(start, time);
  }

  /**
   * Draws each track as its elevation profile: time along x, elevation along y.
   */
  private final class ProfileStyler extends m {
    private final k fProfileProvider = new k() {
      @Override
      public ILcdModelReference getStyleTargetReference(r aContext) {
        return CartesianReference.INSTANCE;
      }

      @Override
      public void getStyleTargetsSFCT(Object aObject, r aContext, List<Object> aResult) {
        // Each segment becomes its own polyline, so gaps between segments are not joined; a
        // segment with no usable point yields an empty polyline.
        for (TrackSegment segment : ((Track) aObject).getTrackSegments()) {
          ag profile = new ag();
          for (TrackPoint point : segment.getTrackPoints()) {
            // Points with negative time or NaN elevation are left out; the rest are appended in
            // order, x and y normalized over the time and elevation bounds.
            if (point.getTime() >= 0 && !Double.isNaN(point.getElevation())) {
              profile.insert2DPoint(profile.getPointCount(),
                                    NormalizationUtil.normalize(point.getTime(), fTimeBounds.gdq(), fTimeBounds.gdr()),
                                    NormalizationUtil.normalize(point.getElevation(), fElevationBounds.gdq(), fElevationBounds.gdr()));
            }
          }
          aResult.add(profile);
        }
      }
    };

    @Override
    public void style(Collection<?> aObjects, h aBuilder, r aContext) {
      for (Object track : aObjects) {
        aBuilder.object(track)
                .geometry(fProfileProvider)
                .style(fStyleContainer.getTrackLineStyles((Track) track))
                .submit();
      }
    }
  }
}

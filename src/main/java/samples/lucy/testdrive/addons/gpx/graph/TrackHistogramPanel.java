/*
 * Shows, per time bucket, the distance each track of a model covered, as bars in the track
 * colours. setModel swaps the layer through the graph panel's helper; update rebuilds the bucket
 * calculator from the model's time bounds, sets both axes and then fires a style change, after
 * which the bar provider asks the new calculator for each track's bars.
 */
package samples.lucy.testdrive.addons.gpx.graph;

import com.luciad.lucy.d;
import com.luciad.model.ILcdModelReference;
import com.luciad.model.u;
import com.luciad.shape.H;
import com.luciad.util.K;
import com.luciad.util.aC;
import com.luciad.view.lightspeed.k.c.h;
import com.luciad.view.lightspeed.k.c.k;
import com.luciad.view.lightspeed.k.c.m;
import com.luciad.view.lightspeed.r;

import java.awt.BorderLayout;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;

import samples.format.gpx.model.Track;
import samples.format.gpx.model.TrackModel;
import samples.lucy.testdrive.addons.gpx.view.TrackStyleContainer;
import samples.lucy.testdrive.graph.Graph;
import samples.lucy.testdrive.graph.reference.CartesianReference;

/**
 * A histogram of the distance the tracks covered per time bucket, the bars of the tracks stacked in the track
 * colours. The value axis is in kilometres, labelled through the environment's distance format.
 */
public class TrackHistogramPanel extends JPanel {

  /**
   * The time span is cut into about this many buckets before snapping to TIME_STEPS.
   */
  private static final int BUCKET_COUNT = 24;

  private final TrackStyleContainer fStyleContainer;
  private final TimeAxisStyler fTimeAxisStyler = new TimeAxisStyler();
  private final GraphValueAxisStyler fValueAxisStyler = new GraphValueAxisStyler();
  private final HistogramStyler fStyler = new HistogramStyler();
  private final Graph fGraph;
  private final u fModelListener = aEvent -> update();
  private TrackModel fModel;
  private com.luciad.view.lightspeed.layer.p fLayer;
  private HistogramCalculator fCalculator;

  public TrackHistogramPanel(TrackStyleContainer aStyleContainer, d aLucyEnv) {
    super(new BorderLayout());
    fStyleContainer = aStyleContainer;
    fTimeAxisStyler.setCurrentValueEnabled(false);
    fTimeAxisStyler.setTickMarkLabelFormat(new SimpleDateFormat("HH:mm"));
    // Value-axis labels use a factor of 1000, matching the kilometre values set in update.
    fValueAxisStyler.setTickMarkLabelFormat(new ScaledDistanceLabelFormat(1000, (com.luciad.l.d) aLucyEnv.dlc()));
    fGraph = Graph.newBuilder()
                  .reference(CartesianReference.INSTANCE)
                  .xAxisBodyStyler(fTimeAxisStyler)
                  .xAxisLabelStyler(fTimeAxisStyler)
                  .yAxisBodyStyler(fValueAxisStyler)
                  .yAxisLabelStyler(fValueAxisStyler)
                  .build();
    fGraph.fit();
    aStyleContainer.addChangeListener(TrackGraphPanel.restyleOnChange(fStyler));
    add(fGraph.getComponent());
  }

  public Graph getGraph() {
    return fGraph;
  }

  public void setModel(TrackModel aModel) {
    // replaceLayer still needs the old model, so fModel changes only afterwards.
    fLayer = TrackGraphPanel.replaceLayer(fGraph.getView(), fModel, aModel, fLayer, fStyler, fModelListener);
    fModel = aModel;
    update();
  }

  private void update() {
    K timeBounds = TrackGraphPanel.calculateTimeBounds(fModel);
    double span = timeBounds.gdr() - timeBounds.gdq();
    // Bucket width: a 3600000 ms span over 24 buckets gives 150000 ms before snapping; the
    // calculator is replaced on every update.
    fCalculator = new HistogramCalculator((long) TrackGraphPanel.step(span, BUCKET_COUNT, TrackGraphPanel.TIME_STEPS), timeBounds);
    // No model means no bars, so the value axis runs from 0 to 0; otherwise the largest bucket
    // distance is divided by 1000 to give kilometres.
    double maxKilometres = fModel == null ? 0 : fCalculator.getMaxBucketDistance(fModel) / 1000;
    fTimeAxisStyler.setAxisBounds(timeBounds);
    fTimeAxisStyler.setTickMarkDelta(TrackGraphPanel.step(span, 6, TrackGraphPanel.TIME_STEPS));
    fValueAxisStyler.setAxisBounds(new aC(0, maxKilometres));
    // About four value ticks between 0 and the largest bucket.
    fValueAxisStyler.setTickMarkDelta(TrackGraphPanel.step(maxKilometres, 4, TrackGraphPanel.VALUE_STEPS));
    // Fired last so the bar provider reads the calculator built above.
    fStyler.fireStyleChangeEvent();
  }

  /**
   * Draws the bars of each track.
   */
  private final class HistogramStyler extends m {
    private final k fBarProvider = new k() {
      @Override
      public ILcdModelReference getStyleTargetReference(r aContext) {
        return CartesianReference.INSTANCE;
      }

      @Override
      public void getStyleTargetsSFCT(Object aObject, r aContext, List<Object> aResult) {
        // A null result from the calculator adds nothing, so the track is drawn without bars.
        List<H> bars = fCalculator.getBucketGeometries((Track) aObject, fModel);
        if (bars != null) {
          aResult.addAll(bars);
        }
      }
    };

    @Override
    public void style(Collection<?> aObjects, h aBuilder, r aContext) {
      for (Object track : aObjects) {
        // Bars take the same colour styles as the track lines, so a colour change in the container
        // restyles them too.
        aBuilder.object(track)
                .geometry(fBarProvider)
                .style(fStyleContainer.getTrackLineStyles((Track) track))
                .submit();
      }
    }
  }
}

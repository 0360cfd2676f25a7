/*
 * Builds a two-tab pane, "Track Analysis" with a TrackGraphPanel and "Histogram" with a
 * TrackHistogramPanel, both set to the application-wide track model, and keeps only the selected
 * tab's graph view component visible. VisibilityListener does this on tab changes and, once
 * createApplicationPane registers it on the content pane, on showing and hiding.
 * applicationPaneDisposing detaches the models and that listener; getGraphSlider and getTimeBounds
 * delegate to the graph panel, so they only work between createContent and disposal.
 */
package samples.lucy.testdrive.addons.gpx.ui;

import com.luciad.lucy.d;
import com.luciad.lucy.gui.D;
import com.luciad.lucy.gui.l;
import com.luciad.lucy.util.e.a;
import com.luciad.util.K;
import com.luciad.view.lightspeed.h;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import samples.format.gpx.model.TrackModel;
import samples.lucy.testdrive.addons.gpx.GPXDataManager;
import samples.lucy.testdrive.addons.gpx.graph.TrackGraphPanel;
import samples.lucy.testdrive.addons.gpx.graph.TrackHistogramPanel;
import samples.lucy.testdrive.addons.gpx.model.TrackFilter;
import samples.lucy.testdrive.addons.gpx.view.TrackStyleContainer;
import samples.lucy.testdrive.graph.GraphSlider;

/**
 * Application pane tool showing a {@link GraphSlider}.
 */
public class GraphApplicationPaneTool extends l {

  private final TrackFilter fTrackFilter;
  TrackGraphPanel fTrackGraphPanel;
  TrackHistogramPanel fTrackHistogramPanel;
  /**
   * Set by createContent and used twice: as the tab change listener and as the content pane's
   * component listener.
   */
  private VisibilityListener fVisibilityListener;

  public GraphApplicationPaneTool(TrackFilter aTrackFilter, a aProperties,
                                  String aLongPrefix, String aShortPrefix) {
    super(aProperties, aLongPrefix, aShortPrefix);
    fTrackFilter = aTrackFilter;
  }

  protected D createApplicationPane() {
    D pane = super.createApplicationPane();
    // When the superclass returns no pane there is nothing to listen to.
    if (pane != null) {
      pane.getAppContentPane().addComponentListener(fVisibilityListener);
    }
    return pane;
  }

  protected Component createContent() {
    d lucyEnv = getLucyEnv();
    TrackStyleContainer styleContainer = TrackStyleContainer.getInstance(lucyEnv);

    //init
    fTrackGraphPanel = new TrackGraphPanel(fTrackFilter, styleContainer, lucyEnv);
    fTrackHistogramPanel = new TrackHistogramPanel(styleContainer, lucyEnv);

    // set model
    TrackModel trackModel = lucyEnv.X(GPXDataManager.class).getApplicationWideTrackModel();
    // Both panels get the same model instance, so they show the same tracks.
    fTrackGraphPanel.setModel(trackModel);
    fTrackHistogramPanel.setModel(trackModel);

    // Add tabs
    JTabbedPane pane = new JTabbedPane(JTabbedPane.TOP);
    pane.addTab("Track Analysis", fTrackGraphPanel);
    pane.addTab("Histogram", fTrackHistogramPanel);

    // The listener's constructor reads both panels, so it must be built after them.
    fVisibilityListener = new VisibilityListener(this, pane);
    pane.addChangeListener(fVisibilityListener);

    return pane;
  }

  protected void applicationPaneDisposing() {
    // Models are cleared before the panels are dropped, and the listener is removed while the pane
    // is still reachable, before the superclass disposes it.
    fTrackGraphPanel.setModel(null);
    fTrackHistogramPanel.setModel(null);
    fTrackGraphPanel = null;
    fTrackHistogramPanel = null;
    getApplicationPane().getAppContentPane().removeComponentListener(fVisibilityListener);
    super.applicationPaneDisposing();
  }

  public GraphSlider getGraphSlider() {
    return fTrackGraphPanel.getSlider();
  }

  public K getTimeBounds() {
    return fTrackGraphPanel.calculateTimeBounds();
  }

  /**
   * Hides every graph view component except the selected tab's, and hides all of them while the
   * pane is hidden.
   */
  class VisibilityListener extends ComponentAdapter implements ChangeListener {

    private final JTabbedPane fTabbedPane;
    private final List<Component> fChildren;

    VisibilityListener(GraphApplicationPaneTool aTool, JTabbedPane aTabbedPane) {
      fTabbedPane = aTabbedPane;
      // The list order matches the tab order, index 0 the track graph view and index 1 the
      // histogram view, so the selected tab index picks its entry directly.
      fChildren = Arrays.asList(
          new Component[]{((h) aTool.fTrackGraphPanel.getSlider().getGraph().getView()).gnP(),
                          ((h) aTool.fTrackHistogramPanel.getGraph().getView()).gnP()}
      );
    }

    @Override
    public void stateChanged(ChangeEvent e) {
      // Another tab was selected, only show the view of the selected tab
      for (Component c : fChildren) {
        c.setVisible(false);
      }
      // For example choosing Histogram gives index 1: both views are hidden, then only the
      // histogram view is shown again.
      fChildren.get(fTabbedPane.getSelectedIndex()).setVisible(true);
    }

    @Override
    public void componentShown(ComponentEvent e) {
      // The pane becomes visible, show the view of the selected tab
      fChildren.get(fTabbedPane.getSelectedIndex()).setVisible(true);
    }

    @Override
    public void componentHidden(ComponentEvent e) {
      // The pane becomes invisible, hide the views of all tabs
      for (Component c : fChildren) {
        c.setVisible(false);
      }
    }
  }

}

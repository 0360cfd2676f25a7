/*
 * Builds the "Track Analysis" theme. The constructor creates density, track, current-position, ski
 * piste and clouds layers over one application-wide track model and plugs in three pane tools. The
 * density and track layers and the graph tool share one TrackFilter. activate puts the layers into
 * the map view, turns the tools on, replaces the view's light effects with a time-of-day
 * LightingModel driven by the graph slider, and then either shows the intro dialog or fits the
 * view and starts the rotation animation. deactivate reverses these steps and restores the
 * previewer state saved by activate. The nested listeners refit when the world reference changes
 * and forward position selections to the track layer.
 */
package samples.lucy.testdrive.addons.gpx;

import com.luciad.gui.r;
import com.luciad.lucy.addons.previewer.TLcyPreviewAddOn;
import com.luciad.lucy.d;
import com.luciad.lucy.e;
import com.luciad.lucy.map.lightspeed.M;
import com.luciad.lucy.model.TLcyCompositeModelDecoder;
import com.luciad.model.m;
import com.luciad.shape.b.aj;
import com.luciad.shape.shape2D.aO;
import com.luciad.util.K;
import com.luciad.util.X;
import com.luciad.util.aL;
import com.luciad.util.aM;
import com.luciad.util.am;
import com.luciad.util.b.b;
import com.luciad.util.bc;
import com.luciad.util.logging.a;
import com.luciad.util.logging.c;
import com.luciad.view.lightspeed.b.i;
import com.luciad.view.lightspeed.j.b.h;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.layer.p;

import java.awt.Color;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;

import samples.format.gpx.model.TrackModel;
import samples.lucy.testdrive.addons.gpx.model.TrackFilter;
import samples.lucy.testdrive.addons.gpx.ui.DensityApplicationPaneTool;
import samples.lucy.testdrive.addons.gpx.ui.GPXIntroDialog;
import samples.lucy.testdrive.addons.gpx.ui.GraphApplicationPaneTool;
import samples.lucy.testdrive.addons.gpx.ui.RotateAnimation;
import samples.lucy.testdrive.addons.gpx.ui.TrackManagerApplicationPaneTool;
import samples.lucy.testdrive.addons.gpx.view.GPXLayerUtil;
import samples.lucy.testdrive.addons.gpx.view.SkiPisteLayerFactory;
import samples.lucy.testdrive.addons.gpx.view.TrackStyleContainer;
import samples.lucy.testdrive.addons.themes.ThemeUtil;
import samples.lucy.testdrive.graph.Graph;
import samples.lucy.theme.Theme;
import samples.lucy.theme.ThemeManager;

public final class GPXTheme implements Theme {

  /**
   * The logger is obtained for GPXAddOn.class, so messages from this theme are logged under the
   * add-on's name.
   */
  private static final a LOGGER = c.getLogger(GPXAddOn.class);
  final static String DISPLAY_NAME = "Track Analysis";
  /**
   * Relative path passed to TLcyCompositeModelDecoder; if decoding fails, the theme runs without a
   * ski piste layer.
   */
  private static final String SKI_PISTE_FILE = "Data/sets/osm_mayrhofen/mayrhofen_pistes.gpkg";

  // toolbar ui
  final GraphApplicationPaneTool fGraphApplicationPaneTool;
  private final TrackManagerApplicationPaneTool fTrackManagerApplicationPaneTool;
  private final DensityApplicationPaneTool fDensityApplicationPaneTool;

  // model and context
  private final GPXDataManager fDataManager;
  /**
   * Kept so startAnimation can look up a parent window without an environment parameter.
   */
  private final d fLucyEnv;
  // state of the previewer before the theme disabled it
  private boolean fWasPreviewerEnabled;

  // layers
  private final p fCurrentPositionLayer;
  private final p fTrackLayer;
  private final p fDensityLayer;
  private final p fSkiPistesLayer;

  private final p fCloudsLayer;

  private final ProjectionChangedListener fProjectionChangedListener;

  private final TrackModel fTrackModel;

  /**
   * Holds the current rotation animation. startAnimation ends the previous one before creating a
   * new one, so at most one started here keeps running.
   */
  private RotateAnimation fAnimationThread;

  /**
   * Filled by activate and put back by deactivate, so deactivate relies on an earlier activate
   * that found a map component.
   */
  private Collection<com.luciad.view.lightspeed.j.b.c> fOriginalLightEffects;

  GPXIntroDialog fIntroDialog;
  /**
   * True until the first activation with a map component shows the intro dialog; showDialog can
   * set it again.
   */
  private boolean fShowDialog = true;

  /**
   * Stays null until activate finds a map component; fit returns immediately while it is null.
   */
  private com.luciad.lucy.map.lightspeed.d fMapComponent;


  GPXTheme(String aToolbarId, String aToolViewId,
           com.luciad.lucy.util.e.a aToolbarItemsLoader, d aLucyEnv) {
    // The data manager supplies both the shared track model and the isOriginalData flag that gates
    // fitting and animation.
    fDataManager = aLucyEnv.X(GPXDataManager.class);
    fLucyEnv = aLucyEnv;

    fTrackModel = fDataManager.getApplicationWideTrackModel();

    // A single filter instance is handed to the density layer, the track layer and the graph tool,
    // so all three see the same filtered tracks.
    TrackFilter filter = new TrackFilter();
    fDensityLayer = GPXLayerUtil.createDensityLayer(fTrackModel, filter);
    fTrackLayer = GPXLayerUtil.createTrackLayer(fTrackModel, filter, aLucyEnv);
    fCurrentPositionLayer = GPXLayerUtil.createCurrentPositionLayer(fTrackModel, aLucyEnv);
    // Selecting on the current-position layer is redirected to the track layer; see
    // TrackFromPositionSelectionListener below.
    fCurrentPositionLayer.addSelectionListener(new TrackFromPositionSelectionListener(fTrackLayer));
    fSkiPistesLayer = createSkiPisteLayer(aLucyEnv);
    fCloudsLayer = createCloudsLayer();

    // Each tool gets its own id prefix, e.g. a toolbar id "gpx." becomes "gpx.timeSlider.", so the
    // three tools load separate item sets from the same loader.
    fGraphApplicationPaneTool = new GraphApplicationPaneTool(filter, aToolbarItemsLoader,
                                                             aToolbarId + "timeSlider.", aToolViewId + "timeSlider.");
    fGraphApplicationPaneTool.plugInto(aLucyEnv);

    fTrackManagerApplicationPaneTool = new TrackManagerApplicationPaneTool(aToolbarItemsLoader, aToolbarId + "trackManager.",
                                                                           aToolViewId + "trackManager.", aLucyEnv);
    fTrackManagerApplicationPaneTool.plugInto(aLucyEnv);

    fDensityApplicationPaneTool = new DensityApplicationPaneTool(aToolbarItemsLoader, aToolbarId + "density.",
                                                                 aToolViewId + "density.", aLucyEnv);
    fDensityApplicationPaneTool.plugInto(aLucyEnv);
    fProjectionChangedListener = new ProjectionChangedListener(aLucyEnv);

    GPXLayerUtil.keepLayerVisibilityInSyncWithTrackStyleContainer(fDensityLayer, fTrackLayer, fSkiPistesLayer,
                                                                  TrackStyleContainer.getInstance(aLucyEnv));

    // The registered callback disposes the clouds model; the null check is needed because
    // createCloudsLayer returns null when decoding fails.
    aLucyEnv.a(e.u(event -> {
      if (fCloudsLayer != null) {
        fCloudsLayer.getModel()
            .dispose();
      }
    }));
  }

  private static p createSkiPisteLayer(d aLucyEnv) {
    TLcyCompositeModelDecoder decoder = new TLcyCompositeModelDecoder(aLucyEnv);
    m model = null;

    try {
      model = decoder.decode(SKI_PISTE_FILE);
    } catch (IOException ioe) {
      LOGGER.error("Error decoding ski piste data", ioe);
    }

    // A null model yields a null layer, which is why activate and deactivate check every layer for
    // null.
    return model != null ? new SkiPisteLayerFactory(aLucyEnv).createLayer(model) : null;
  }

  private static p createCloudsLayer() {
    m model = null;

    try {
      model = CloudsModelFactory.createModel("Data/sets/clouds/cloud_combined_8192.tif");
    } catch (IOException ioe) {
      LOGGER.error("Error decoding clouds data", ioe);
    }

    // Without a model the theme runs without a clouds layer, as it does without a ski piste layer.
    Collection<p> layers = model != null ? new CloudsLayerFactory().createLayers(model) : Collections.<p>emptyList();
    // The factory is expected to return exactly one layer. An empty list gives a null layer, and
    // more than one layer is logged but only the first is used.
    if (layers.size() != 1) {
      LOGGER.error("Error decoding clouds data, CloudsLayerFactory returned " + layers.size() + " layers.");
    }
    return layers.isEmpty() ? null : layers.iterator()
        .next();
  }

  public void activate(final d aLucyEnv) {
    M mapAddon = aLucyEnv.X(M.class);
    // Everything up to the dialog-or-animation choice is skipped when no map component exists; the
    // previewer is still disabled below.
    if (mapAddon.dyf() != null) {
      fMapComponent = (com.luciad.lucy.map.lightspeed.d) mapAddon.dyf();
      k_2 view = fMapComponent.bfG();

      // Add layers to the view
      if (fCloudsLayer != null) {
        fCloudsLayer.setVisible(true);
        view.d(fCloudsLayer);
      }

      if (fSkiPistesLayer != null) {
        fSkiPistesLayer.setVisible(false);
        view.d(fSkiPistesLayer);
      }

      if (fDensityLayer != null) {
        fDensityLayer.setVisible(false);
        view.d(fDensityLayer);
      }

      if (fTrackLayer != null) {
        fTrackLayer.setVisible(true);
        view.d(fTrackLayer);
      }

      if (fCurrentPositionLayer != null) {
        fCurrentPositionLayer.setVisible(true);
        view.d(fCurrentPositionLayer);
      }

      // Add editing context for select objects for track layer
      fTrackManagerApplicationPaneTool.setModelContext(new com.luciad.lucy.util.a.c(fTrackLayer.getModel(), fTrackLayer, view));

      // Listen to projection changes of the map
      fMapComponent.bfG().addPropertyChangeListener(fProjectionChangedListener);

      // Activate all layers specific ui components
      fDensityApplicationPaneTool.setApplicationPaneActive(true);
      fTrackManagerApplicationPaneTool.setApplicationPaneActive(true);
      fGraphApplicationPaneTool.setApplicationPaneActive(true);

      // Set up lighting
      h lightEffectsCollection = view.dfZ()
          .gsu();
      // All existing effects of this type are saved and removed, and one effect with a light grey
      // colour (200, 200, 200) is added, so deactivate can put the saved ones back.
      fOriginalLightEffects = lightEffectsCollection.aS(com.luciad.view.lightspeed.j.b.c.class);
      lightEffectsCollection.removeAll(fOriginalLightEffects);
      lightEffectsCollection.a(new com.luciad.view.lightspeed.j.b.d(new Color(200, 200, 200)));

      final LightingModel model = new LightingModel(view);
      model.setMode(LightingModel.Mode.TIME_OF_DAY);
      model.activate(view);
      final Graph graph = fGraphApplicationPaneTool.getGraphSlider()
          .getGraph();
      // Each change of the graph value moves the simulated sun.
      graph.addChangeListener(new com.luciad.util.p() {
        public void stateChanged(am aAm) {
          K timeBounds = fGraphApplicationPaneTool.getTimeBounds();
          // Dividing the bound difference by 3.6E6 converts milliseconds to hours.
          double totalTimeInHours = (timeBounds.gdr() - timeBounds.gdq()) / 3.6E6;
          // Evaluated as ((hours * value) % 24) + 8, so the result lies in [8, 32). Example: 30
          // hours at value 1 gives 30 % 24 + 8 = 14; at value 0 it gives 8.
          model.setTimeOfDayLightOrientation(totalTimeInHours * graph.getValue() % 24 + 8);
        }
      });

      // If we activate the theme for the first time, the dialog will be displayed.
      // Once it is started once, we display the fit zone animation starts right away.
      if (fShowDialog) {
        // On first activation, startAnimation runs inside the dialog runnable after the dialog is
        // shown, not here.
        showIntroDialog(aLucyEnv, fMapComponent, view);
        fShowDialog = false;
      } else {
        fit();
        startAnimation(view);
      }
    }

    // Saves the previewer's active state before switching it off; deactivate restores the saved
    // state.
    disablePreviewAddOn(aLucyEnv);
  }

  private void showIntroDialog(final d aLucyEnv, final com.luciad.lucy.map.lightspeed.d aMapComponent, final k_2 aView) {
    r.f(
        new Runnable() {
          public void run() {
            fIntroDialog = new GPXIntroDialog(aLucyEnv, GPXTheme.this, aMapComponent);
            fIntroDialog.setVisible(true);
            startAnimation(aView);
          }
        });
  }

  final void startAnimation(k_2 aView) {
    // Ends the running animation first so two rotations never drive the same view.
    if (fAnimationThread != null) {
      fAnimationThread.die();
    }

    boolean tNoTracks;
    try (com.luciad.util.b.c lock = b.ne(fTrackModel)) {
      tNoTracks = fTrackModel.size() <= 0;
    }

    // No animation is started unless the view's dge() is an i, the model holds at least one track,
    // and the data manager still reports original data.
    if (!(aView.dge() instanceof i) || tNoTracks || !fDataManager.isOriginalData()) {
      return;
    }

    aj tRotAnchorPoint = new aj();

    // Determine the center of the track bounds. Use this as the point around which to rotate.
    com.luciad.transformation.i tTrackRef2Lucy = new com.luciad.transformation.i(fTrackModel.getModelReference(),
                                                                                    aView.getXYZWorldReference());
    try {
      try (com.luciad.util.b.c lock = b.ne(fTrackModel)) {
        com.luciad.shape.i tBounds = fTrackModel.getBounds();
        // The anchor is the bounds centre, e.g. x = 10, width = 4 gives 12. If the transformation
        // throws aM, the anchor keeps its freshly constructed value.
        double tCenterX = tBounds.getLocation().getX() + tBounds.getWidth() / 2.0;
        double tCenterY = tBounds.getLocation().getY() + tBounds.getHeight() / 2.0;

        tTrackRef2Lucy.c(new aO(tCenterX, tCenterY), tRotAnchorPoint);
      }

    } catch (aM ignored) {
    }

    Frame tParentWindow = null;
    // The first window is used as parent only when at least one exists and it is a Frame;
    // otherwise the animation gets null.
    if (fLucyEnv.dln() >= 1 && fLucyEnv.Jx(0) instanceof Frame) {
      tParentWindow = (Frame) fLucyEnv.Jx(0);
    }

    fAnimationThread = new RotateAnimation(aView,
                                           tRotAnchorPoint,
                                           fGraphApplicationPaneTool,
                                           tParentWindow);
    fAnimationThread.start();

    // Each call registers another listener bound to that call's animation, which ends it once
    // "originalData" changes to false.
    fDataManager.addPropertyChangeListener(new com.luciad.util.d<RotateAnimation>(fAnimationThread) {
      protected void propertyChangeImpl(RotateAnimation aRotAnim, PropertyChangeEvent aEvent) {
        if ("originalData".equals(aEvent.getPropertyName()) && !(Boolean) aEvent.getNewValue()) {
          aRotAnim.die();
        }
      }
    });
  }


  private void restorePreviewAddOn(d aLucyEnv) {
    TLcyPreviewAddOn previewAddOn = aLucyEnv.U(TLcyPreviewAddOn.class);
    if (previewAddOn != null) {
      previewAddOn.setApplicationPaneActive(fWasPreviewerEnabled);
    }
  }

  private void disablePreviewAddOn(d aLucyEnv) {
    TLcyPreviewAddOn previewAddOn = aLucyEnv.U(TLcyPreviewAddOn.class);
    if (previewAddOn != null) {
      fWasPreviewerEnabled = previewAddOn.isApplicationPaneActive();
      previewAddOn.setApplicationPaneActive(false);
    }
  }

  public void deactivate(d aLucyEnv) {
    // The tools are switched off before the map check, so they are deactivated even when no map
    // component exists.
    fDensityApplicationPaneTool.setDensityStylingDisable();
    fDensityApplicationPaneTool.setApplicationPaneActive(false);
    fGraphApplicationPaneTool.setApplicationPaneActive(false);
    fTrackManagerApplicationPaneTool.setApplicationPaneActive(false);

    // The map component is fetched again here rather than taken from fMapComponent.
    com.luciad.lucy.map.e tMapComponent = aLucyEnv.X(M.class).dyf();
    if (tMapComponent != null) {
      final k_2 tView = (k_2) tMapComponent.dAh();
      if (fCloudsLayer != null) {
        tView.removeLayer(fCloudsLayer);
      }
      if (fSkiPistesLayer != null) {
        tView.removeLayer(fSkiPistesLayer);
      }
      if (fDensityLayer != null) {
        tView.removeLayer(fDensityLayer);
      }
      if (fTrackLayer != null) {
        tView.removeLayer(fTrackLayer);
      }
      if (fCurrentPositionLayer != null) {
        tView.removeLayer(fCurrentPositionLayer);
      }
      if (fAnimationThread != null) {
        fAnimationThread.die();
      }
      h lightEffectsCollection = tView.dfZ()
          .gsu();
      // Removes every effect of this type, including the grey one added by activate, then re-adds
      // the effects saved at activation.
      Collection<com.luciad.view.lightspeed.j.b.c> tLightEffects = lightEffectsCollection.aS(com.luciad.view.lightspeed.j.b.c.class);
      tView.dfZ()
          .gsu()
          .removeAll(tLightEffects);
      tView.dfZ()
          .gsu()
          .addAll(fOriginalLightEffects);

      //We're no longer interested
      tView.removePropertyChangeListener(fProjectionChangedListener);

      // The dialog exists only if it was shown at some earlier activation.
      if (fIntroDialog != null) {
        fIntroDialog.hideDropZone();
      }
    }

    restorePreviewAddOn(aLucyEnv);
  }


  /**
   * Uses a fixed animated 3D camera when original data with tracks is shown in an i view.
   * Otherwise it fits the view to the track layer and ignores aL and aM failures.
   */
  public void fit() {

    if (fMapComponent == null) {
      return;
    }
    k_2 view = fMapComponent.bfG();

    boolean tNoTracks;
    try (com.luciad.util.b.c lock = b.ne(fTrackModel)) {
      tNoTracks = fTrackModel.size() == 0;
    }

    // Same conditions as startAnimation, so the preset camera and the rotation go together.
    if (fDataManager.isOriginalData() && !tNoTracks && (view.dge() instanceof i)) {
      ThemeUtil.animatedFitWith3DCamera(fMapComponent, 4.251807797155511E6, 888677.2647879964,
                                        4.657026987274681E6, 2933.987888476185, 278.8074365729758, -25.055365415333963);
    } else {
      try {
        com.luciad.view.lightspeed.m.d viewFitter = new com.luciad.view.lightspeed.m.d(view);
        viewFitter.cu(Collections.<p>singleton(fTrackLayer));
      } catch (aL ignored) {
      } catch (aM ex) {
      }
    }
  }

  public String getDisplayName() {
    return DISPLAY_NAME;
  }

  public void showDialog(boolean aShowDialog) {
    fShowDialog = aShowDialog;
  }

  GraphApplicationPaneTool getGraphApplicationPaneTool() {
    return fGraphApplicationPaneTool;
  }

  public DensityApplicationPaneTool getDensityApplicationPaneTool() {
    return fDensityApplicationPaneTool;
  }

  /**
   * Listens to {@link k_2} instances for changes to their XYZ world reference,
   * and refits the map and restarts the animation when it changes.
   */
  class ProjectionChangedListener implements PropertyChangeListener {

    d fLucyEnv;

    ProjectionChangedListener(d aLucyEnv) {
      fLucyEnv = aLucyEnv;
    }

    public void propertyChange(PropertyChangeEvent aEvent) {
      // Events are ignored unless the active theme's display name equals DISPLAY_NAME, because the
      // listener stays on the view only while this theme is active.
      ThemeManager tThemeMgr = fLucyEnv.X(ThemeManager.class);
      Theme tActiveTheme = tThemeMgr.getActiveTheme();
      if (!tActiveTheme.getDisplayName()
          .equals(GPXTheme.DISPLAY_NAME)) {
        return;
      }

      // Only "XYZWorldReference" changes trigger work. The fit and the restarted animation are
      // handed to r.f as a Runnable and use the view current at that point.
      if (aEvent.getPropertyName()
          .equals("XYZWorldReference")) {
        r.f(
            new Runnable() {
              public void run() {
                k_2 tView = fLucyEnv.X(M.class).dyf()
                    .dAh();
                GPXTheme.this.fit();
                GPXTheme.this.startAnimation(tView);
              }
            });
      }
    }
  }

  /**
   * Forwards the selection of the current position layer to the target track layer,
   * and clears the selection of the source layer.
   */
  static class TrackFromPositionSelectionListener implements X {
    private final p fTargetLayer;

    TrackFromPositionSelectionListener(p targetLayer) {
      fTargetLayer = targetLayer;
    }

    public void selectionChanged(bc aEvent) {
      Enumeration newSelection = aEvent.dNG()
          .selectedObjects();
      while (newSelection.hasMoreElements()) {
        // Objects are added to the target one by one with the same arguments; the notification is
        // sent once after the loop.
        fTargetLayer.selectObject(newSelection.nextElement(), true, 1);
      }
      ((p) aEvent.getSource()).clearSelection(0);
      // Sends the selection changes gathered during the loop in one go, after the source layer has
      // been cleared.
      fTargetLayer.fireCollectedSelectionChanges();
    }
  }
}

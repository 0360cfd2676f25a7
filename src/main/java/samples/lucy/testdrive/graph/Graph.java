package samples.lucy.testdrive.graph;

import com.luciad.shape.i;
import com.luciad.shape.shape2D.aq;
import com.luciad.shape.shape2D.m;
import com.luciad.shape.shape2D.v;
import com.luciad.util.am;
import com.luciad.util.an;
import com.luciad.util.p;
import com.luciad.util.q;
import com.luciad.util.z;
import com.luciad.view.C;
import com.luciad.view.lightspeed.O;
import com.luciad.view.lightspeed.T;
import com.luciad.view.lightspeed.b.g;
import com.luciad.view.lightspeed.h;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.l;
import com.luciad.view.lightspeed.f_2;
import com.luciad.view.lightspeed.layer.g.a;
import com.luciad.view.lightspeed.k.c.r;
import com.luciad.view.o;
import com.luciad.view.s;
import com.luciad.view.t;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import samples.lucy.testdrive.graph.model.AxisModel;
import samples.lucy.testdrive.graph.model.AxisModelDescriptor;
import samples.lucy.testdrive.graph.model.XAxisModel;
import samples.lucy.testdrive.graph.model.YAxisModel;
import samples.lucy.testdrive.graph.reference.CartesianReference;
import samples.lucy.testdrive.graph.view.constraints.HorizontalNavigationConstraint;
import samples.lucy.testdrive.graph.view.constraints.LimitNavigationConstraint;

/**
 * Facade for Lucy graphs. It allows for an easy integration of {@link p data layers}, and an easy configuration of
 * the {@link #getView() view} and the {@link #getValue() current value} of the graph.
 * <p>
 * This implementation creates one view in 2D. The {@link CartesianReference cartesian reference} passed on construction
 * is used to determine the initial view area.
 * </p><h1>Usage</h1>
 * <p>
 * A typical use of the graph looks like:
 * </p>
 * <pre><code>
 *   Graph graph = Graph.newBuilder()
 *       .reference(reference)
 *       .dataLayer(dataLayer)
 *       .build();
 *   graph.setValue(3.0);
 * </code></pre>
 */
public final class Graph implements q, z {

  private final h fView;
  private final AxisModel fXAxisModel;
  private final AxisModel fYAxisModel;
  final an fChangeSupport;

  /**
   * Constructs a new Graph. It contains also a view.
   *
   * @param aBuilder Builder instance configuring the graph.
   */
  Graph(Builder aBuilder) {
    // Order matters. fChangeSupport must exist before limitNavigation registers a listener that
    // fires on it. The layer index provider is registered inside createView, before any axis or
    // data layer is added.
    fView = createView(aBuilder);
    fChangeSupport = new an();
    fXAxisModel = addXAxisModel(aBuilder, fView);
    fYAxisModel = addYAxisModel(aBuilder, fView);
    addDataLayers(aBuilder, fView);
    limitNavigation(aBuilder, fView);
  }

  /**
   * Creates a new builder.
   *
   * @return A new {@link Builder} instance.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public void addChangeListener(p aChangeListener) {
    fChangeSupport.addChangeListener(aChangeListener);
  }

  @Override
  public void removeChangeListener(p aChangeListener) {
    fChangeSupport.removeChangeListener(aChangeListener);
  }

  /**
   * Returns the {@link k_2 view} of this graph. All {@link p data layers} are added to this view.
   *
   * @return The graph's view.
   */
  public k_2 getView() {
    return fView;
  }

  /**
   * Returns the graph's AWT component.
   *
   * @return The graph component.
   */
  public Component getComponent() {
    return fView.gnP();
  }

  /**
   * Returns the overlay component. Components placed in this overlay are not susceptible to any of LuciadLightspeed
   * paint optimizations.
   *
   * @return The graph overlay component.
   */
  public Container getOverlayComponent() {
    return fView.getOverlayComponent();
  }

  /**
   * Returns the currently visible bounds of the {@link k_2 view}.
   *
   * @return The current view bounds.
   */
  public i getVisibleBounds() {
    return ((g) fView.dge()).dgY().getBounds();
  }

  /**
   * Returns the current value of this graph, as kept by the x axis model.
   *
   * @return The graph's current value.
   */
  public double getValue() {
    return fXAxisModel.getCurrentValue();
  }

  /**
   * Sets the current value of this graph.
   *
   * @param aValue The new value.
   */
  public void setValue(final double aValue) {
    // An event fires only when the value really differs. NaN never equals itself, so setting NaN
    // fires every time.
    if (fXAxisModel.getCurrentValue() != aValue) {
      fXAxisModel.setCurrentValue(aValue);
      fChangeSupport.b(new am(this));
    }
  }

  /**
   * Returns the x coordinate of the current center of the graph.
   *
   * @return The x coordinate at the center of the graph.
   */
  public double getValueInCenter() {
    return ((g) fView.dge()).eNt().getX();
  }

  /**
   * Centers the graph on the given value.
   *
   * @param aValue The value which should appear in the center of the graph.
   * @see #getValueInCenter()
   */
  public void centerOnValue(double aValue) {
    centerOnValue(aValue, false);
  }

  /**
   * Fits the graph into the view on the next render, centered on the value 0.5.
   */
  public void fit() {
    // The fit is deferred to the next render and uses the view size current at that moment.
    fView.a(
        new f_2() {
          @Override
          public void preRender(k_2 aView, l aRenderContext) {
            // The provider removes itself first, so the fit runs exactly once.
            aView.b(this);
            centerOnValue(0.5, true);
          }
        }
    );
  }

  // Helper methods

  /**
   * Centers the graph on the given value and optionally fits the whole graph in view.
   *
   * @param aValue      The value which should appear in the center of the graph.
   * @param aFitOnValue Indicates whether the whole graph should be fitted in view.
   */
  final void centerOnValue(double aValue, boolean aFitOnValue) {
    C reference = (C) fView.getXYZWorldReference();

    m worldBounds = reference.get2DEditableBounds();
    double xWorldOrigin = worldBounds.getLocation().getX();
    double xWorldDimension = worldBounds.getWidth();

    // Clamps aValue into [xWorldOrigin, xWorldOrigin + width]. With bounds starting at 0 and width
    // 1, a value of 1.3 becomes 1.0 and -0.2 becomes 0.
    double minClampedValue = Math.max(aValue, xWorldOrigin);
    double maxValue = xWorldOrigin + xWorldDimension;
    double maxClampedValue = Math.min(minClampedValue, maxValue);

    g graphView = (g) fView.dge();
    v newWorldOrigin = graphView.eNt().cloneAs2DEditablePoint();
    // The new origin gets x set to the clamped value and y always set to 0.
    newWorldOrigin.move2D(maxClampedValue, 0);

    double newScaleX = graphView.Nd();
    double newScaleY = graphView.Ne();
    if (aFitOnValue) {
      // The x scale spreads the world width over 90% of the view width, leaving a margin. A 500 px
      // wide view with world width 1 gives scaleX 450. The y scale fills the full height.
      newScaleX = (0.9 * graphView.getWidth()) / worldBounds.getWidth();
      newScaleY = graphView.getHeight() / worldBounds.getHeight();
    }

    // The view origin and rotation are kept; only the world origin and, when fitting, the scales
    // change.
    graphView.a(
        newWorldOrigin,
        graphView.eJu(),
        newScaleX,
        newScaleY,
        graphView.getRotation()
    );
  }

  /**
   * Creates a graph view, instance of {@link g} using the default label background color.
   *
   * @param aBuilder Builder configuring this graph.
   * @return The view of this graph.
   */
  private static h createView(Builder aBuilder) {
    O viewBuilder = T.grP()
        .b(l.Wer)
        .j(aBuilder.fReference)
        .cO(new JLabel().getBackground())
        .gQ(200, 200);
    h view = viewBuilder.grS();
    addViewLayersOrdered(view);
    return view;
  }

  /**
   * Registers an initial layer index provider. We want to ensure that {@link AxisModelDescriptor axis layers} are
   * placed above the data layers, in order not to be hidden by them.
   *
   * @param aView The view of this graph.
   */
  private static void addViewLayersOrdered(h aView) {
    aView.dfR().a(new o() {
      @Override
      public int getInitialLayerIndex(s aLayer, t aLayers) {
        // Axis layers always go on top (index = layer count). A non-axis layer is inserted just
        // above the topmost non-axis layer, which keeps it below every axis layer. Example: with
        // [data, data, xAxis, yAxis], a new data layer gets index 2.
        if (aLayer.getModel().getModelDescriptor() instanceof AxisModelDescriptor) {
          return aLayers.hy();
        }

        for (int i = aLayers.hy() - 1; i >= 0; i--) {
          s layer = aLayers.br(i);
          if (!(layer.getModel().getModelDescriptor() instanceof AxisModelDescriptor)) {
            return i + 1;
          }
        }

        // Reached when the view holds no layers or only axis layers, so the new data layer goes to
        // the bottom.
        return 0;
      }
    });
  }

  /**
   * Adds a layer for the x axis model to the {@link k_2 view} of this graph.
   *
   * @param aBuilder Builder instance configuring this graph.
   * @param aView    Graph's view.
   * @return An x axis model.
   */
  private static AxisModel addXAxisModel(Builder aBuilder, h aView) {
    XAxisModel xAxisModel = new XAxisModel();
    xAxisModel.setCartesianReference(aBuilder.fReference);

    aView.d(
        a.gzV()
            .jj(xAxisModel)
            .vG(false)
            .vL(false)
            .A(com.luciad.view.lightspeed.layer.T.WJb, aBuilder.fXAxisBodyStyler)
            .B(com.luciad.view.lightspeed.layer.T.WJb, aBuilder.fXAxisLabelStyler)
            .ayj()
    );

    return xAxisModel;
  }

  /**
   * Adds a layer for the y axis model to the {@link k_2 view} of this graph.
   *
   * @param aBuilder Builder instance configuring this graph.
   * @param aView    Graph's view.
   * @return A y axis model.
   */
  private static AxisModel addYAxisModel(Builder aBuilder, h aView) {
    YAxisModel yAxisModel = new YAxisModel();
    yAxisModel.setCartesianReference(aBuilder.fReference);

    aView.d(
        a.gzV()
            .jj(yAxisModel)
            .vG(false)
            .vL(false)
            .A(com.luciad.view.lightspeed.layer.T.WJb, aBuilder.fYAxisBodyStyler)
            .B(com.luciad.view.lightspeed.layer.T.WJb, aBuilder.fYAxisLabelStyler)
            .ayj()
    );

    return yAxisModel;
  }

  /**
   * Adds all {@link p data layers} to the {@link k_2 view}.
   *
   * @param aBuilder Builder instance configuring this graph.
   * @param aView    Graph's view.
   */
  private static void addDataLayers(Builder aBuilder, h aView) {
    for (com.luciad.view.lightspeed.layer.p layer : aBuilder.fDataLayers) {
      aView.d(layer);
    }
  }

  /**
   * Registers listeners on the graph's view to limit navigation within the {@link CartesianReference reference}
   * bounds.
   *
   * @param aBuilder Builder instance configuring this graph.
   * @param aView    Graph's view.
   */
  private void limitNavigation(Builder aBuilder, h aView) {
    final g graphView = (g) aView.dge();

    // Fire a ChangeEvent if the graph's current value changes because of navigation.
    graphView.addPropertyChangeListener(
        new PropertyChangeListener() {
          @Override
          public void propertyChange(PropertyChangeEvent aEvent) {
            String propertyName = aEvent.getPropertyName();
            // Panning or zooming changes the value shown in the center. These property changes are
            // forwarded as change events to the graph's listeners, such as GraphSlider.
            if ("worldOrigin".equals(propertyName)
                || "scaleX".equals(propertyName)
                || "scaleY".equals(propertyName)) {
              fChangeSupport.b(new am(Graph.this));
            }
          }
        }
    );

    // Fit the graph view in the whole reference bounds.
    aq worldBounds = aBuilder.fReference.get2DEditableBounds();
    v newWorldOrigin = worldBounds.getLocation().cloneAs2DEditablePoint();

    // The bounds' center is placed at the view's pixel center. Example: bounds x 0..1 and y 0..10
    // in a 200x200 view give scaleX 200, scaleY 20, and world (0.5, 5) at pixel (100, 100).
    newWorldOrigin.translate2D(worldBounds.getWidth() / 2.0, worldBounds.getHeight() / 2.0);
    double newScaleX = graphView.getWidth() / worldBounds.getWidth();
    double newScaleY = graphView.getHeight() / worldBounds.getHeight();

    // Integer division: an odd width of 201 puts the center at pixel 100.
    graphView.a(
        newWorldOrigin,
        new Point(graphView.getWidth() / 2, graphView.getHeight() / 2),
        newScaleX,
        newScaleY,
        0);

    // Add navigation constraint to limit the navigation to the reference bounds.
    graphView.a(new HorizontalNavigationConstraint());
    // The area of interest is the full reference bounds, the same bounds used for the initial fit
    // above.
    LimitNavigationConstraint navigationConstraint = new LimitNavigationConstraint(aView);
    navigationConstraint.setAreaOfInterest(worldBounds);
    graphView.a(navigationConstraint);
  }

  /**
   * Disposes of this Graph, relinquishing the resources it holds
   * (calls {@link h#destroy()}) making it unusable from that point on.
   */
  public void dispose() {
    // The view is destroyed before the axis models it displays are disposed.
    fView.destroy();
    fXAxisModel.dispose();
    fYAxisModel.dispose();
  }

  /**
   * Builder utility for instances of {@link Graph}.
   *
   * @see #newBuilder()
   */
  public static class Builder {

    CartesianReference fReference;
    /**
     * Insertion order is kept, and addDataLayers adds layers to the view in that order.
     */
    final List<com.luciad.view.lightspeed.layer.p> fDataLayers;
    r fXAxisBodyStyler;
    r fYAxisBodyStyler;
    r fXAxisLabelStyler;
    r fYAxisLabelStyler;

    Builder() {
      fDataLayers = new ArrayList<com.luciad.view.lightspeed.layer.p>();
    }

    /**
     * Sets the {@link CartesianReference cartesian reference} of the graph's view and axes.
     *
     * @param aReference The {@link CartesianReference} of this xy plane.
     * @return This builder instance.
     */
    public Builder reference(CartesianReference aReference) {
      fReference = aReference;
      return this;
    }

    /**
     * Sets the {@link r styler} to be used for x axis painting.
     *
     * @param aStyler A {@link r}.
     * @return This builder instance.
     */
    public Builder xAxisBodyStyler(r aStyler) {
      fXAxisBodyStyler = aStyler;
      return this;
    }

    /**
     * Sets the {@link r styler} to be used for x axis labels painting.
     *
     * @param aStyler A {@link r}.
     * @return This builder instance.
     */
    public Builder xAxisLabelStyler(r aStyler) {
      fXAxisLabelStyler = aStyler;
      return this;
    }

    /**
     * Sets the {@link r styler} to be used for y axis painting.
     *
     * @param aStyler A {@link r}.
     * @return This builder instance.
     */
    public Builder yAxisBodyStyler(r aStyler) {
      fYAxisBodyStyler = aStyler;
      return this;
    }

    /**
     * Sets the {@link r styler} to be used for y axis labels painting.
     *
     * @param aStyler A {@link r}.
     * @return This builder instance.
     */
    public Builder yAxisLabelStyler(r aStyler) {
      fYAxisLabelStyler = aStyler;
      return this;
    }

    /**
     * Adds a {@link com.luciad.view.lightspeed.layer.p data layer} to the graph's view. Data layers are added according to the
     * insertion order in this builder.
     *
     * @param aDataLayer A data layer.
     * @return This builder instance.
     */
    public Builder dataLayer(com.luciad.view.lightspeed.layer.p aDataLayer) {
      fDataLayers.add(aDataLayer);
      return this;
    }

    /**
     * Creates a {@link Graph} instance using all parameters set through this builder's setters.
     *
     * @throws IllegalStateException Thrown if no {@link CartesianReference reference} has been set.
     */
    public Graph build() {
      // The reference is the only required setting. Unset stylers stay null and are passed to the
      // axis layers as is.
      if (fReference == null) {
        throw new IllegalStateException("Cannot create graph: reference missing");
      }
      return new Graph(this);
    }
  }
}

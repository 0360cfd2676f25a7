/*
 * Turns the graph's axis model objects into styling submissions. style() sorts the selected
 * objects into axis lines and current-value lines, and sends each one to label() when the
 * collection is a b instance and to style() otherwise. Tick marks come from getTickMarksSFCT,
 * which steps through the axis bounds by the tick delta and has the subclass wrap each normalized
 * value via createTickMark. TickMarkProvider exposes those marks as geometry, and
 * TickMarkLabelContentStyle turns them back into text. Setters raise a style change event only
 * when the value really changes, and those that move or hide ticks also replace the provider
 * through tickMarksChanged.
 */
package samples.lucy.testdrive.graph.view.styling;

import com.luciad.gui.az;
import com.luciad.util.K;
import com.luciad.util.aC;
import com.luciad.view.lightspeed.f.a.u;
import com.luciad.view.lightspeed.g.c.b.a;
import com.luciad.view.lightspeed.k.L;
import com.luciad.view.lightspeed.k.U;
import com.luciad.view.lightspeed.k.c.b;
import com.luciad.view.lightspeed.k.c.h;
import com.luciad.view.lightspeed.k.c.k;
import com.luciad.view.lightspeed.k.c.m;
import com.luciad.view.lightspeed.k.e;
import com.luciad.view.lightspeed.r;

import java.awt.Color;
import java.awt.Font;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import samples.common.UIColors;
import samples.lucy.testdrive.graph.model.AxisModel.AxisLine;
import samples.lucy.testdrive.graph.model.AxisModel.CurrentValueLine;
import samples.lucy.testdrive.util.NormalizationUtil;

/**
 * <p>
 * Abstract representation of an Axis styler.
 * </p>
 */
public abstract class AxisStyler extends m {

  /**
   * <p>
   * Interface for axis tick marks.
   * </p>
   */
  public interface TickMark extends com.luciad.shape.L {
    /**
     * Returns the value of the tick mark.
     *
     * @return The value of the tick mark.
     */
    double getValue();
  }

  /**
   * <p>
   * Styles the axis tick labels.
   * </p>
   */
  static final class TickMarkLabelContentStyle extends a {

    /**
     * Kept as a live reference, because getText reads the styler's bounds and format at each call;
     * setter changes therefore show without rebuilding this style.
     */
    final AxisStyler styler;

    private final NumberFormat defaultFormat = new DecimalFormat("0.#");

    TickMarkLabelContentStyle(AxisStyler aAxisStyler) {
      styler = aAxisStyler;
    }

    /**
     * Casts the second argument to Double, so any other type fails with ClassCastException. The
     * value is denormalized against the current bounds before formatting. With no format set,
     * "0.#" keeps at most one decimal: 2.46 gives "2.5" and 3.0 gives "3".
     */
    @Override
    public String[] getText(Object aObject, Object aTickMarkValue, r aContext) {
      double min = styler.fAxisBounds.gdq();
      double max = styler.fAxisBounds.gdr();
      double value = NormalizationUtil.denormalize(((Double) aTickMarkValue).doubleValue(), min, max);

      String text;
      if (styler.fTickMarkLabelFormat == null) {
        text = defaultFormat.format(value);
      } else {
        text = styler.fTickMarkLabelFormat.format(value);
      }
      return new String[]{text};
    }
  }

  /**
   * <p>
   * Provides the tick marks for the axis.
   * </p>
   */
  static final class TickMarkProvider extends k {

    final AxisStyler styler;

    TickMarkProvider(AxisStyler aAxisStyler) {
      styler = aAxisStyler;
    }

    /**
     * Only AxisLine objects yield tick marks; any other object leaves the list untouched. The list
     * is filled by getTickMarksSFCT, so overriding that method changes both the drawn marks and
     * their labels.
     */
    public void getStyleTargetsSFCT(Object aObject, r aContext, List<Object> aList) {
      if (aObject instanceof AxisLine) {
        styler.getTickMarksSFCT((AxisLine) aObject, aList);
      }
    }
  }

  /**
   * Must stay declared above the default style fields. Static initializers run in textual order,
   * and the create methods read this color, which would still be null if it were declared later.
   */
  private static final Color AXIS_COLOR = UIColors.fgAccent();

  /**
   * Built once at class load and shared by every styler instance; subclasses change styling by
   * overriding the get...Styles methods rather than these fields.
   */
  private static final e DEFAULT_AXIS_LINE_STYLE =
      createDefaultAxisLineStyle();

  private static final e DEFAULT_CURRENT_VALUE_STYLE =
      createDefaultCurrentValueStyle();

  private static final e DEFAULT_TICK_MARK_STYLE =
      createDefaultTickMarkStyle();

  private static final e DEFAULT_TICK_MARK_LABEL_STYLE =
      createDefaultTickMarkLabelStyle();

  K fAxisBounds;

  private boolean fTickMarksEnabled;
  private boolean fCurrentValueEnabled;

  /**
   * Step between ticks, in the same units as the bounds. The setter keeps it above zero, which the
   * tick loop needs in order to advance.
   */
  private double fTickMarkDelta;
  /**
   * Not final because tickMarksChanged swaps in a fresh instance. The style and label passes both
   * read this field, so each pass uses the current provider.
   */
  private TickMarkProvider fTickMarkProvider;

  private final int fTickMarkLabelOffset;
  Format fTickMarkLabelFormat;

  /**
   * Created once and final; it reads the format and bounds from this styler at the moment labels
   * are drawn.
   */
  private final e fTickMarkLabelContentStyle;

  /**
   * <p>
   * Creates a new axis styler.
   * </p>
   */
  protected AxisStyler() {
    fAxisBounds = new aC(0.0, 1.0);
    fTickMarksEnabled = true;
    fCurrentValueEnabled = true;
    fTickMarkDelta = 0.2;
    fTickMarkProvider = new TickMarkProvider(this);
    fTickMarkLabelOffset = 10;
    fTickMarkLabelContentStyle = new TickMarkLabelContentStyle(this);
  }

  /**
   * Returns the minimum and maximum values in user-coordinate-space.
   */
  public K getAxisBounds() {
    return fAxisBounds;
  }

  /**
   * Sets the minimum and maximum values in user-coordinate-space.
   *
   * @param aAxisBounds A K in user-coordinate-space.
   */
  public void setAxisBounds(K aAxisBounds) {
    // Objects.equals turns a repeat of equal bounds into a no-op, so no provider swap or event
    // happens.
    if (!Objects.equals(fAxisBounds, aAxisBounds)) {
      fAxisBounds = aAxisBounds;
      tickMarksChanged();
    }
  }

  /**
   * Returns whether the current-value line originating at the axis should be drawn.
   */
  public boolean isCurrentValueEnabled() {
    return fCurrentValueEnabled;
  }

  /**
   * Sets whether the current-value line originating at the axis should be drawn.
   */
  public void setCurrentValueEnabled(boolean aEnabled) {
    if (fCurrentValueEnabled != aEnabled) {
      fCurrentValueEnabled = aEnabled;
      // An event alone is enough here, because the current-value line does not affect tick
      // positions and the provider is kept.
      fireStyleChangeEvent();
    }
  }

  /**
   * Returns whether the tick marks should be drawn.
   */
  public boolean isTickMarksEnabled() {
    return fTickMarksEnabled;
  }

  /**
   * Sets whether the tick marks should be drawn.
   */
  public void setTickMarksEnabled(boolean aEnabled) {
    if (fTickMarksEnabled != aEnabled) {
      fTickMarksEnabled = aEnabled;
      tickMarksChanged();
    }
  }

  /**
   * Returns the tick mark step in tick modus.
   */
  public double getTickMarkDelta() {
    return fTickMarkDelta;
  }

  /**
   * Sets the step in tick modus.
   *
   * @param aTickMarkDelta The value delta between two tick marks.
   */
  public void setTickMarkDelta(double aTickMarkDelta) {
    // Zero or negative steps are rejected because the tick loop adds the step until it reaches the
    // maximum and would never finish.
    if (aTickMarkDelta <= 0) {
      throw new IllegalArgumentException("Tick mark step must be greater than zero");
    }
    // Double.compare keeps a repeat of the same step from firing an event.
    if (Double.compare(fTickMarkDelta, aTickMarkDelta) != 0) {
      fTickMarkDelta = aTickMarkDelta;
      tickMarksChanged();
    }
  }

  /**
   * Returns the format for the tick-mark label indicating the value.
   *
   * @return The tick-mark label format.
   */
  public Format getTickMarkLabelFormat() {
    return fTickMarkLabelFormat;
  }

  /**
   * Sets the format for the tick-mark label indicating the value.
   *
   * @param aTickMarkLabelFormat The tick-mark label format.
   */
  public void setTickMarkLabelFormat(Format aTickMarkLabelFormat) {
    if (!Objects.equals(fTickMarkLabelFormat, aTickMarkLabelFormat)) {
      fTickMarkLabelFormat = aTickMarkLabelFormat;
      // Labels read the format on demand, so an event is enough and tick positions are left as
      // they were.
      fireStyleChangeEvent();
    }
  }

  protected int getTickMarkLabelOffset() {
    return fTickMarkLabelOffset;
  }

  /**
   * Called by every setter that moves or hides ticks. An override should keep both the provider
   * replacement and the event, since the style and label passes depend on both.
   */
  protected void tickMarksChanged() {
    //Cache busts tick-mark computation caches
    fTickMarkProvider = new TickMarkProvider(this);

    fireStyleChangeEvent();
  }

  /**
   * Objects that are neither AxisLine nor CurrentValueLine are skipped without error.
   */
  public final void style(Collection<?> aSelectedObjects, h aStyleCollection, r aContext) {
    for (Object selectedObject : aSelectedObjects) {
      if (selectedObject instanceof AxisLine) {
        AxisLine axisLine = (AxisLine) selectedObject;
        styleAxisLine(axisLine, aStyleCollection, aContext);
      } else if (selectedObject instanceof CurrentValueLine) {
        CurrentValueLine currentValueLine = (CurrentValueLine) selectedObject;
        styleCurrentValueLine(currentValueLine, aStyleCollection, aContext);
      }
    }
  }

  private void styleAxisLine(AxisLine aAxisLine, h aStyleCollection, r aContext) {

    // The same object goes through both passes: once for geometry and once for labels, chosen by
    // the collection's type.
    if (aStyleCollection instanceof b labelCollection) {
      label(aAxisLine, labelCollection, aContext);
    } else {
      style(aAxisLine, aStyleCollection, aContext);
    }
  }

  private void styleCurrentValueLine(CurrentValueLine aCurrentValueLine, h aStyleCollection, r aContext) {
    // When disabled, nothing is submitted for this line in either the geometry pass or the label
    // pass.
    if (!fCurrentValueEnabled) {
      return;
    }

    if (aStyleCollection instanceof b labelCollection) {
      label(aCurrentValueLine, labelCollection, aContext);
    } else {
      style(aCurrentValueLine, aStyleCollection, aContext);
    }
  }

  protected void style(AxisLine aAxisLine, h aStyleCollection, r aContext) {
    // The axis line itself is always submitted. Tick marks are a second submission for the same
    // object, using the provider as geometry.
    aStyleCollection.object(aAxisLine).styles(getAxisStyles()).submit();

    if (fTickMarksEnabled) {
      List<e> tickMarkStyles = getTickMarkStyles();
      aStyleCollection.object(aAxisLine).geometry(fTickMarkProvider)
                      .styles(tickMarkStyles).submit();
    }
  }

  protected void style(CurrentValueLine aCurrentValueLine, h aStyleCollection, r aContext) {
    List<e> currentValueStyles = getCurrentValueStyles();
    aStyleCollection.object(aCurrentValueLine).styles(currentValueStyles).submit();
  }

  /**
   * Gets the same tick marks as the geometry pass by asking the same provider, then submits one
   * label per tick at the tick's focus point, offset by fTickMarkLabelOffset toward the subclass
   * location. Each entry is cast to TickMark, which holds because createTickMark returns that
   * type.
   */
  protected void label(AxisLine aAxisLine, b aTextStyleCollection, r aContext) {
    if (fTickMarksEnabled) {
      List<Object> shapes = new ArrayList<>();
      fTickMarkProvider.getStyleTargetsSFCT(aAxisLine, aContext, shapes);
      List<e> textStyles = getTickMarkLabelStyles();
      u location = getTickMarkLabelLocation();
      for (int i = 0; i < shapes.size(); i++) {
        TickMark tickMark = (TickMark) shapes.get(i);
        double value = tickMark.getValue();
        aTextStyleCollection.tx(aAxisLine).tw(value).hF(textStyles)
                            .aN(tickMark.getFocusPoint())
                            .a(fTickMarkLabelOffset, location)
                            .submit();
      }
    }
  }

  /**
   * Current-value lines get no labels here; this hook is left for subclasses to override.
   */
  protected void label(CurrentValueLine aCurrentValueLine, b aTextStyleCollection, r aContext) {
  }

  /**
   * Ticks start at the minimum and stop before the maximum, which the strict comparison excludes.
   * For example, bounds 0 to 1 with step 0.25 visit 0, 0.25, 0.5 and 0.75, and each value is
   * normalized against the bounds before createTickMark wraps it. NaN or infinite bounds produce
   * no ticks, and a minimum at or above the maximum runs the loop zero times.
   */
  protected void getTickMarksSFCT(AxisLine aAxisLine, List<Object> aList) {
    double axisMinimum = fAxisBounds.gdq();
    double axisMaximum = fAxisBounds.gdr();

    if (Double.isNaN(axisMinimum) || Double.isInfinite(axisMinimum) ||
        Double.isNaN(axisMaximum) || Double.isInfinite(axisMaximum)) {
      return;
    }
    for (double i = axisMinimum; i < axisMaximum; i += fTickMarkDelta) {
      aList.add(createTickMark(NormalizationUtil.normalize(i, axisMinimum, axisMaximum)));
    }
  }

  /**
   * Decides which side of the tick the label sits on; label() passes it along with the fixed
   * offset.
   */
  protected abstract u getTickMarkLabelLocation();

  protected List<e> getAxisStyles() {
    return Collections.singletonList(DEFAULT_AXIS_LINE_STYLE);
  }

  protected List<e> getCurrentValueStyles() {
    return Collections.singletonList(DEFAULT_CURRENT_VALUE_STYLE);
  }

  protected List<e> getTickMarkStyles() {
    return Collections.singletonList(DEFAULT_TICK_MARK_STYLE);
  }

  /**
   * The content style supplies the text and the default style supplies the font and colors; both
   * apply to each label.
   */
  protected List<e> getTickMarkLabelStyles() {
    return Arrays.asList(DEFAULT_TICK_MARK_LABEL_STYLE, fTickMarkLabelContentStyle);
  }

  protected abstract TickMark createTickMark(double aTickMarkValue);

  private static e createDefaultAxisLineStyle() {
    return U.gDe()
            .dg(AXIS_COLOR)
            .rA(2.5)
            .eUB();
  }

  private static e createDefaultCurrentValueStyle() {
    return U.gDe()
            .dg(AXIS_COLOR)
            .rA(2.5)
            .aeB(1)
            .eUB();
  }

  private static e createDefaultTickMarkStyle() {
    az mark = new az(4, 10, AXIS_COLOR);
    return L.gCP().aj(mark).eUw();
  }

  private static e createDefaultTickMarkLabelStyle() {
    Font f = new Font("SansSerif", Font.PLAIN, 10);
    return com.luciad.view.lightspeed.k.aC.gEi()
                                          .M(f)
                                          .dn(Color.WHITE)
                                          .do_(Color.BLACK)
                                          .gEm();
  }
}

/*
 * Styles the value axis. Tick marks are TickMarkLine objects drawn with one static line style, and
 * every tick mark except the first gets its own label. Labels are placed by a labeling algorithm
 * built around a LabelLocationProvider, which uses this styler's tick mark label offset. The
 * 10-point SansSerif text style replaces the superclass's aC styles, and the superclass's other
 * label styles are kept.
 */
package samples.lucy.testdrive.addons.gpx.graph;

import com.luciad.view.lightspeed.f.a.a.E;
import com.luciad.view.lightspeed.k.U;
import com.luciad.view.lightspeed.k.aC;
import com.luciad.view.lightspeed.k.c.b;
import com.luciad.view.lightspeed.k.e;
import com.luciad.view.lightspeed.r;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import samples.common.UIColors;
import samples.lucy.testdrive.graph.model.AxisModel.AxisLine;
import samples.lucy.testdrive.graph.view.styling.AxisStyler.TickMark;
import samples.lucy.testdrive.graph.view.styling.YAxisStyler;

class GraphValueAxisStyler extends YAxisStyler {

  /**
   * Both colors derive from the shared foreground color: the tick lines are two steps darker and
   * the labels one step darker.
   */
  private static final Color TICK_MARK_COLOR = UIColors.fg().darker().darker();
  private static final Color TICK_MARK_LABEL_COLOR = UIColors.fg().darker();
  private static final e TICK_MARK_LINE_STYLE = createTickMarkLineStyle();
  private static final e TICK_MARK_LABEL_STYLE = createTickMarkLabelStyle();

  /**
   * Built once in the constructor and shared by every label this styler submits.
   */
  private final com.luciad.view.lightspeed.f.a.e fLabelingAlgorithm;

  GraphValueAxisStyler() {
    LabelLocationProvider locationProvider = new LabelLocationProvider(getTickMarkLabelOffset());
    fLabelingAlgorithm = new E(locationProvider);
  }

  @Override
  protected void label(AxisLine aAxisLine, b aSFCTBuilder, r aPaintContext) {
    if (isTickMarksEnabled()) {
      // Create axis labels (no label for the first tick mark, at the origin of the axis)
      List<Object> tickMarks = new ArrayList<>();
      getTickMarksSFCT(aAxisLine, tickMarks);
      List<e> labelStyles = getTickMarkLabelStyles();
      // For tick marks at 0, 0.5 and 1, only 0.5 and 1 are labeled. Each is a separate submission
      // that carries the tick value.
      for (int i = 1; i < tickMarks.size(); i++) {
        double value = ((TickMark) tickMarks.get(i)).getValue();
        aSFCTBuilder.tx(aAxisLine)
                    .tw(value)
                    .hF(labelStyles)
                    .b(fLabelingAlgorithm)
                    .submit();
      }
    }
  }

  @Override
  protected List<e> getTickMarkStyles() {
    return Collections.singletonList(TICK_MARK_LINE_STYLE);
  }

  @Override
  protected List<e> getTickMarkLabelStyles() {
    // Create a new list that can be modified
    List<e> styles = new ArrayList<>();
    styles.add(TICK_MARK_LABEL_STYLE);

    // Each call builds a fresh list: TICK_MARK_LABEL_STYLE first, then the superclass styles in
    // their order, minus any aC instances.
    for (e style : super.getTickMarkLabelStyles()) {
      // Exclude the default text styles, since we add our own
      if (!(style instanceof aC)) {
        styles.add(style);
      }
    }
    return styles;
  }

  @Override
  protected TickMark createTickMark(double aValue) {
    // Because tick marks are TickMarkLine instances, the labeling loop above can cast them to
    // TickMark and read their value.
    return new TickMarkLine(aValue);
  }

  private static e createTickMarkLineStyle() {
    return U.gDe()
                                    .dg(TICK_MARK_COLOR)
                                    .rA(1)
                                    .eUB();
  }

  private static e createTickMarkLabelStyle() {
    Font font = new Font("SansSerif", Font.PLAIN, 10);
    return aC.gEi()
                            .M(font)
                            .dn(TICK_MARK_LABEL_COLOR)
                            .do_(Color.BLACK)
                            .gEm();
  }
}

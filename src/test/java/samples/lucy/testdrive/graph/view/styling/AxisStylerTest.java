/*
 * Tests the tick marks and tick labels of the axis stylers. The ticks helper sets bounds and a
 * delta, collects the marks produced for an AxisLine and returns their values as positions
 * normalized to the bounds.
 */
package samples.lucy.testdrive.graph.view.styling;

import static org.junit.jupiter.api.Assertions.*;

import com.luciad.util.aC;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import samples.lucy.testdrive.graph.model.AxisModel.AxisLine;

class AxisStylerTest {

  /**
   * Example: bounds 100..200 with delta 25 mark 100, 125, 150 and 175, which come back as 0, 0.25,
   * 0.5 and 0.75.
   */
  static List<Double> ticks(AxisStyler aStyler, double aMin, double aMax, double aDelta) {
    aStyler.setAxisBounds(new aC(aMin, aMax));
    aStyler.setTickMarkDelta(aDelta);
    List<Object> marks = new ArrayList<>();
    aStyler.getTickMarksSFCT(new AxisLine(), marks);
    List<Double> values = new ArrayList<>();
    for (Object mark : marks) {
      values.add(((AxisStyler.TickMark) mark).getValue());
    }
    return values;
  }

  @Test
  void tickMarksForBoundsAndDelta() {
    YAxisStyler styler = new YAxisStyler();
    // normalized positions, the maximum excluded
    assertEquals(List.of(0.0, 0.25, 0.5, 0.75), ticks(styler, 100, 200, 25));
    // There are no ticks for an empty range, an infinite bound or a NaN bound, and a delta of 0 is
    // refused.
    assertEquals(List.of(), ticks(styler, 5, 5, 1));
    assertEquals(List.of(), ticks(styler, 0, Double.POSITIVE_INFINITY, 1));
    assertEquals(List.of(), ticks(styler, Double.NaN, 1, 1));
    assertThrows(IllegalArgumentException.class, () -> styler.setTickMarkDelta(0));
  }

  @Test
  void tickLabelsShowAxisValues() {
    XAxisStyler styler = new XAxisStyler();
    styler.setAxisBounds(new aC(100, 200));
    AxisStyler.TickMarkLabelContentStyle label = new AxisStyler.TickMarkLabelContentStyle(styler);
    // The label maps the position back to the axis, 100 + 0.25 × (200 − 100) = 125, shown without
    // decimals by default and as 125.00 once the format is set.
    assertArrayEquals(new String[]{"125"}, label.getText(null, 0.25, null));
    styler.setTickMarkLabelFormat(new DecimalFormat("0.00"));
    assertArrayEquals(new String[]{"125.00"}, label.getText(null, 0.25, null));
  }
}

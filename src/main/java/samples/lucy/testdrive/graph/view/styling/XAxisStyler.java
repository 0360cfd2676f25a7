/*
 * Places each tick mark at its normalized value on the x coordinate with y fixed at 0, reads the
 * value back from x, and supplies this axis's label location constant.
 */
package samples.lucy.testdrive.graph.view.styling;

import com.luciad.shape.shape2D.aO;
import com.luciad.view.lightspeed.f.a.u;

/**
 * <p>
 * Styles the X-axis of the graph.
 * </p>
 */
public class XAxisStyler extends AxisStyler {

  static final class TickMarkPoint extends aO implements TickMark {

    public TickMarkPoint(double x) {
      super(x, 0.0);
    }

    @Override
    public double getValue() {
      return getX();
    }
  }

  @Override
  protected TickMark createTickMark(double aTickMarkValue) {
    return new TickMarkPoint(aTickMarkValue);
  }

  @Override
  protected u getTickMarkLabelLocation() {
    return u.WFk;
  }
}

/*
 * Places each tick mark at its normalized value on the y coordinate with x fixed at 0, reads the
 * value back from y, and supplies this axis's label location constant.
 */
package samples.lucy.testdrive.graph.view.styling;

import com.luciad.shape.shape2D.aO;
import com.luciad.view.lightspeed.f.a.u;

/**
 * <p>
 * Styles the Y-axis of the graph.
 * </p>
 */
public class YAxisStyler extends AxisStyler {

  static final class TickMarkPoint extends aO implements TickMark {

    public TickMarkPoint(double y) {
      super(0.0, y);
    }

    @Override
    public double getValue() {
      return getY();
    }
  }

  @Override
  protected TickMark createTickMark(double aTickMarkValue) {
    return new TickMarkPoint(aTickMarkValue);
  }

  @Override
  protected u getTickMarkLabelLocation() {
    return u.WFi;
  }
}

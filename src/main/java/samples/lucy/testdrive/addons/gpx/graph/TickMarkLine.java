/*
 * A tick mark built from the points (0, value) and (1, value). getValue reads back the y of the
 * start point, and the start point also serves as the focus point.
 */
package samples.lucy.testdrive.addons.gpx.graph;

import com.luciad.shape.D;
import com.luciad.shape.shape2D.aL;
import com.luciad.shape.shape2D.aO;

import samples.lucy.testdrive.graph.view.styling.AxisStyler.TickMark;

final class TickMarkLine extends aL implements TickMark {

  TickMarkLine(double aValue) {
    super(createStartPoint(aValue), createEndPoint(aValue));
  }

  @Override
  public double getValue() {
    return getStartPoint().getY();
  }

  @Override
  public synchronized D getFocusPoint() {
    return getStartPoint();
  }

  private static aO createStartPoint(double aValue) {
    return new aO(0, aValue);
  }

  private static aO createEndPoint(double aValue) {
    return new aO(1, aValue);
  }
}

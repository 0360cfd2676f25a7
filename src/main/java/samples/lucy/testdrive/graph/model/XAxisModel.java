/*
 * Builds a horizontal axis, with the axis line from (0,0) to (1,0). The marker is a vertical line
 * at x equal to the current value, spanning y 0 to 1.
 */
package samples.lucy.testdrive.graph.model;

public final class XAxisModel extends AxisModel {

  public XAxisModel() {
    setModelDescriptor(new AxisModelDescriptor("x-axis"));
  }

  @Override
  protected AxisLine createAxisLine() {
    AxisLine axisLine = new AxisLine();
    axisLine.insert2DPoint(0, 0, 0);
    axisLine.insert2DPoint(1, 1, 0);
    return axisLine;
  }

  @Override
  protected CurrentValueLine createCurrentValueLine() {
    CurrentValueLine currentValueLine = new CurrentValueLine();
    currentValueLine.insert2DPoint(0, getCurrentValue(), 0);
    currentValueLine.insert2DPoint(1, getCurrentValue(), 1);
    return currentValueLine;
  }

  @Override
  protected void updateCurrentValueLine(CurrentValueLine aCurrentValueLine) {
    // Passes the focus point's own y with the current value as x, so only the horizontal position
    // changes; a value of 0.4 puts the marker at x 0.4.
    aCurrentValueLine.move2D(getCurrentValue(), aCurrentValueLine.getFocusPoint().getY());
  }
}

/*
 * Builds a vertical axis, with the axis line from (0,0) to (0,1). The marker is a horizontal line
 * at y equal to the current value, spanning x 0 to 1.
 */
package samples.lucy.testdrive.graph.model;

public final class YAxisModel extends AxisModel {

  public YAxisModel() {
    setModelDescriptor(new AxisModelDescriptor("y-axis"));
  }

  @Override
  protected AxisLine createAxisLine() {
    AxisLine axisLine = new AxisLine();
    axisLine.insert2DPoint(0, 0, 0);
    axisLine.insert2DPoint(1, 0, 1);
    return axisLine;
  }

  @Override
  protected CurrentValueLine createCurrentValueLine() {
    CurrentValueLine currentValueLine = new CurrentValueLine();
    currentValueLine.insert2DPoint(0, 0, getCurrentValue());
    currentValueLine.insert2DPoint(1, 1, getCurrentValue());
    return currentValueLine;
  }

  @Override
  protected void updateCurrentValueLine(CurrentValueLine aCurrentValueLine) {
    // Passes the focus point's own x with the current value as y, so only the vertical position
    // changes; a value of 0.4 puts the marker at y 0.4.
    aCurrentValueLine.move2D(aCurrentValueLine.getFocusPoint().getX(), getCurrentValue());
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.shape.shape2D;

import com.luciad.shape.D;
import com.luciad.shape.i;

public class aO implements v {
  protected double fX;
  protected double fY;
  protected double fZ;

  public aO() {
  }

  public aO(double aX, double aY) {
    fX = aX;
    fY = aY;
  }

  public double getX() {
    return fX;
  }

  public double getY() {
    return fY;
  }

  public double getZ() {
    return fZ;
  }

  public void move2D(double aX, double aY) {
    fX = aX;
    fY = aY;
  }

  public void translate2D(double aDeltaX, double aDeltaY) {
    move2D(fX + aDeltaX, fY + aDeltaY);
  }

  public v cloneAs2DEditablePoint() {
    return new aO(fX, fY);
  }

  public D getFocusPoint() {
    return this;
  }

  public i getBounds() {
    return new aq(fX, fY, 0, 0);
  }
}

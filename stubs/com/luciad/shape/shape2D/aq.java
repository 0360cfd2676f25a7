// Stand-in for the host framework: only the members this project calls.
package com.luciad.shape.shape2D;

import com.luciad.shape.D;

public class aq implements m {
  private final aO fLocation;
  private double fWidth;
  private double fHeight;

  public aq(double aX, double aY, double aWidth, double aHeight) {
    this(new aO(aX, aY), aWidth, aHeight);
  }

  protected aq(aO aLocation, double aWidth, double aHeight) {
    fLocation = aLocation;
    fWidth = aWidth;
    fHeight = aHeight;
  }

  public D getLocation() {
    return fLocation;
  }

  public double getWidth() {
    return fWidth;
  }

  public double getHeight() {
    return fHeight;
  }

  public boolean contains2D(double aX, double aY) {
    return aX >= fLocation.fX && aX <= fLocation.fX + fWidth && aY >= fLocation.fY && aY <= fLocation.fY + fHeight;
  }

  public m cloneAs2DEditableBounds() {
    return new aq(fLocation.fX, fLocation.fY, fWidth, fHeight);
  }

  public void move2D(double aX, double aY) {
    fLocation.move2D(aX, aY);
  }

  public void setWidth(double aWidth) {
    fWidth = aWidth;
  }

  public void setHeight(double aHeight) {
    fHeight = aHeight;
  }

  public D getFocusPoint() {
    return new aO(fLocation.fX + fWidth / 2, fLocation.fY + fHeight / 2);
  }

  public aq getBounds() {
    return this;
  }
}

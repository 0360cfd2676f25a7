// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.g.c.a;

// Where a label goes: its upper left corner in view pixels, its rotation and two placement flags.
public class b {
  private double fX;
  private double fY;
  private int fRotation;
  private boolean fFirst;
  private boolean fSecond;

  public void dr(double aX, double aY) {
    fX = aX;
    fY = aY;
  }

  public double getX() {
    return fX;
  }

  public double getY() {
    return fY;
  }

  public void ri(int aRotation) {
    fRotation = aRotation;
  }

  public void vQ(boolean aFlag) {
    fFirst = aFlag;
  }

  public void vR(boolean aFlag) {
    fSecond = aFlag;
  }
}

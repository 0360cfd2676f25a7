// Stand-in for the host framework: only the members this project calls.
package com.luciad.shape.shape2D;

import com.luciad.shape.D;

public class aQ extends ag {
  public void move2D(double aX, double aY) {
    D focus = getFocusPoint();
    double dx = aX - focus.getX(), dy = aY - focus.getY();
    fPoints.replaceAll(aPoint -> new aO(aPoint.getX() + dx, aPoint.getY() + dy));
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.shape.shape2D;

import com.luciad.shape.D;
import com.luciad.shape.H;

import java.util.ArrayList;
import java.util.List;

public class ag implements H {
  final List<D> fPoints = new ArrayList<>();

  public void insert2DPoint(int aIndex, double aX, double aY) {
    fPoints.add(aIndex, new aO(aX, aY));
  }

  public int getPointCount() {
    return fPoints.size();
  }

  public D getPoint(int aIndex) {
    return fPoints.get(aIndex);
  }

  public D getFocusPoint() {
    return fPoints.get(0);
  }

  public aq getBounds() {
    double minX = Double.POSITIVE_INFINITY, minY = minX, maxX = Double.NEGATIVE_INFINITY, maxY = maxX;
    for (D point : fPoints) {
      minX = Math.min(minX, point.getX());
      minY = Math.min(minY, point.getY());
      maxX = Math.max(maxX, point.getX());
      maxY = Math.max(maxY, point.getY());
    }
    return new aq(minX, minY, maxX - minX, maxY - minY);
  }
}

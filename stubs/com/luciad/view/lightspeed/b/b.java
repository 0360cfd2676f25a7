// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.b;

import com.luciad.shape.D;
import com.luciad.shape.b.x;
import com.luciad.shape.i;
import com.luciad.shape.shape2D.aq;
import com.luciad.view.lightspeed.k_2;

import java.awt.geom.Point2D;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

// The view's world-to-view transformation; model coordinates are lon/lat degrees or the cartesian x/y.
public abstract class b {
  final k_2 fView;
  final PropertyChangeSupport fChangeSupport = new PropertyChangeSupport(this);

  b(k_2 aView) {
    fView = aView;
  }

  public int getWidth() {
    return fView.getWidth();
  }

  public int getHeight() {
    return fView.getHeight();
  }

  public abstract Point2D toScreen(double aX, double aY);

  public abstract Point2D toModel(double aViewX, double aViewY);

  public abstract void pan(Point2D aFrom, Point2D aTo);

  public abstract void zoom(double aFactor, Point2D aAt);

  public abstract void resized(int aOldWidth, int aOldHeight);

  public void t(D aWorldPoint, x aViewPointSFCT) {
    Point2D view = toScreen(aWorldPoint.getX(), aWorldPoint.getY());
    aViewPointSFCT.move2D(view.getX(), view.getY());
  }

  // The model bounds of what the view shows.
  public i dgY() {
    double minX = Double.POSITIVE_INFINITY, minY = minX, maxX = Double.NEGATIVE_INFINITY, maxY = maxX;
    for (int corner = 0; corner < 4; corner++) {
      Point2D p = toModel(corner % 2 * getWidth(), corner / 2 * getHeight());
      minX = Math.min(minX, p.getX());
      minY = Math.min(minY, p.getY());
      maxX = Math.max(maxX, p.getX());
      maxY = Math.max(maxY, p.getY());
    }
    return new aq(minX, minY, maxX - minX, maxY - minY);
  }

  public void addPropertyChangeListener(PropertyChangeListener aListener) {
    fChangeSupport.addPropertyChangeListener(aListener);
  }
}

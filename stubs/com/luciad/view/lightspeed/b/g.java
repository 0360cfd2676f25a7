// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.b;

import com.luciad.shape.D;
import com.luciad.shape.shape2D.aO;
import com.luciad.view.lightspeed.k_2;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

// 2D: the world origin lies at the view origin; x to the right and y up, scaled in pixels per unit, then rotated.
public class g extends b {
  private final List<a<g>> fConstraints = new ArrayList<>();
  private double fWorldX;
  private double fWorldY;
  private Point fViewOrigin;
  private double fScaleX;
  private double fScaleY;
  private double fRotation;

  public g(k_2 aView) {
    super(aView);
    fViewOrigin = new Point(getWidth() / 2, getHeight() / 2);
    fScaleX = getWidth() / 360.0;
    fScaleY = fScaleX;
  }

  public aO eNt() {
    return new aO(fWorldX, fWorldY);
  }

  public Point eJu() {
    return new Point(fViewOrigin);
  }

  public double Nd() {
    return fScaleX;
  }

  public double Ne() {
    return fScaleY;
  }

  public double getRotation() {
    return fRotation;
  }

  public void a(a<g> aConstraint) {
    fConstraints.add(aConstraint);
  }

  // The constraints get this transformation and a copy holding the new values, which they may change.
  public void a(D aWorldOrigin, Point aViewOrigin, double aScaleX, double aScaleY, double aRotation) {
    g candidate = new g(fView);
    candidate.set(aWorldOrigin.getX(), aWorldOrigin.getY(), aViewOrigin, aScaleX, aScaleY, aRotation);
    for (a<g> constraint : fConstraints) {
      constraint.constrain(this, candidate);
    }
    set(candidate.fWorldX, candidate.fWorldY, candidate.fViewOrigin, candidate.fScaleX, candidate.fScaleY,
        candidate.fRotation);
  }

  private void set(double aWorldX, double aWorldY, Point aViewOrigin, double aScaleX, double aScaleY, double aRotation) {
    aO oldOrigin = eNt();
    Point oldViewOrigin = eJu();
    double oldScaleX = fScaleX;
    double oldScaleY = fScaleY;
    double oldRotation = fRotation;
    fWorldX = aWorldX;
    fWorldY = aWorldY;
    fViewOrigin = new Point(aViewOrigin);
    fScaleX = aScaleX;
    fScaleY = aScaleY;
    fRotation = aRotation;
    if (oldOrigin.getX() != aWorldX || oldOrigin.getY() != aWorldY) {
      fChangeSupport.firePropertyChange("worldOrigin", oldOrigin, eNt());
    }
    fChangeSupport.firePropertyChange("viewOrigin", oldViewOrigin, eJu());
    fChangeSupport.firePropertyChange("scaleX", oldScaleX, aScaleX);
    fChangeSupport.firePropertyChange("scaleY", oldScaleY, aScaleY);
    fChangeSupport.firePropertyChange("rotation", oldRotation, aRotation);
  }

  @Override
  public Point2D toScreen(double aX, double aY) {
    double dx = (aX - fWorldX) * fScaleX;
    double dy = (aY - fWorldY) * fScaleY;
    double angle = Math.toRadians(fRotation);
    return new Point2D.Double(fViewOrigin.x + dx * Math.cos(angle) - dy * Math.sin(angle),
                              fViewOrigin.y - dx * Math.sin(angle) - dy * Math.cos(angle));
  }

  @Override
  public Point2D toModel(double aViewX, double aViewY) {
    double rx = aViewX - fViewOrigin.x;
    double ry = fViewOrigin.y - aViewY;
    double angle = Math.toRadians(fRotation);
    return new Point2D.Double(fWorldX + (rx * Math.cos(angle) + ry * Math.sin(angle)) / fScaleX,
                              fWorldY + (ry * Math.cos(angle) - rx * Math.sin(angle)) / fScaleY);
  }

  @Override
  public void pan(Point2D aFrom, Point2D aTo) {
    Point2D from = toModel(aFrom.getX(), aFrom.getY());
    Point2D to = toModel(aTo.getX(), aTo.getY());
    a(new aO(fWorldX + from.getX() - to.getX(), fWorldY + from.getY() - to.getY()), fViewOrigin, fScaleX, fScaleY,
      fRotation);
  }

  // The model point under aAt stays where it is.
  @Override
  public void zoom(double aFactor, Point2D aAt) {
    Point2D at = toModel(aAt.getX(), aAt.getY());
    a(new aO(at.getX() - (at.getX() - fWorldX) / aFactor, at.getY() - (at.getY() - fWorldY) / aFactor), fViewOrigin,
      fScaleX * aFactor, fScaleY * aFactor, fRotation);
  }

  @Override
  public void resized(int aOldWidth, int aOldHeight) {
    a(eNt(), new Point(fViewOrigin.x * getWidth() / aOldWidth, fViewOrigin.y * getHeight() / aOldHeight), fScaleX,
      fScaleY, fRotation);
  }
}

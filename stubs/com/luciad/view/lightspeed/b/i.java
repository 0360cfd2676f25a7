// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.b;

import com.luciad.shape.D;
import com.luciad.shape.b.aj;
import com.luciad.shape.b.x;
import com.luciad.view.lightspeed.k_2;

import java.awt.geom.Point2D;

// 3D: a camera looking at a geocentric point; drawn as a flat lon/lat map around that point, north turned by the yaw.
public class i extends b {
  private static final double A = 6378137;
  private static final double E2 = 0.00669437999014;
  private aj fLocation = new aj(A, 0, 0);
  private double fDistance = 2e7;
  private double fYaw;
  /**
   * Pitch is kept but toScreen and toModel never use it, so the view never tilts, unlike a real 3D
   * camera.
   */
  private double fPitch = -89;

  public i(k_2 aView) {
    super(aView);
  }

  // Geocentric x/y/z on the WGS 84 ellipsoid from lon/lat degrees and the height in metres, and back (near the surface).
  public static aj geocentric(double aLon, double aLat, double aHeight) {
    double lon = Math.toRadians(aLon);
    double lat = Math.toRadians(aLat);
    double n = A / Math.sqrt(1 - E2 * Math.sin(lat) * Math.sin(lat));
    return new aj((n + aHeight) * Math.cos(lat) * Math.cos(lon), (n + aHeight) * Math.cos(lat) * Math.sin(lon),
                  (n * (1 - E2) + aHeight) * Math.sin(lat));
  }

  public static Point2D lonLat(D aPoint) {
    return new Point2D.Double(Math.toDegrees(Math.atan2(aPoint.getY(), aPoint.getX())),
                              Math.toDegrees(Math.atan2(aPoint.getZ(), (1 - E2) * Math.hypot(aPoint.getX(), aPoint.getY()))));
  }

  public aj getLocation() {
    return new aj(fLocation.getX(), fLocation.getY(), fLocation.getZ());
  }

  public double getDistance() {
    return fDistance;
  }

  public double getYaw() {
    return fYaw;
  }

  public double getPitch() {
    return fPitch;
  }

  public void lookAt(D aLocation, double aDistance, double aYaw, double aPitch) {
    fLocation = new aj(aLocation.getX(), aLocation.getY(), aLocation.getZ());
    fDistance = aDistance;
    fYaw = aYaw;
    fPitch = aPitch;
    fChangeSupport.firePropertyChange("camera", null, this);
  }

  // Pixels per degree of latitude: a 60 degree field of view at the camera's distance.
  private double pixelsPerDegree() {
    return getHeight() / (2 * Math.tan(Math.PI / 6) * fDistance / 111320.0);
  }

  @Override
  public Point2D toScreen(double aX, double aY) {
    Point2D center = lonLat(fLocation);
    double ppd = pixelsPerDegree();
    double dx = Math.IEEEremainder(aX - center.getX(), 360) * Math.max(0.01, Math.cos(Math.toRadians(center.getY()))) * ppd;
    double dy = (aY - center.getY()) * ppd;
    double yaw = Math.toRadians(fYaw);
    return new Point2D.Double(getWidth() / 2.0 + dx * Math.cos(yaw) - dy * Math.sin(yaw),
                              getHeight() / 2.0 - dx * Math.sin(yaw) - dy * Math.cos(yaw));
  }

  @Override
  public Point2D toModel(double aViewX, double aViewY) {
    Point2D center = lonLat(fLocation);
    double ppd = pixelsPerDegree();
    double rx = aViewX - getWidth() / 2.0;
    double ry = getHeight() / 2.0 - aViewY;
    double yaw = Math.toRadians(fYaw);
    return new Point2D.Double(
        center.getX() + (rx * Math.cos(yaw) + ry * Math.sin(yaw)) / (Math.max(0.01, Math.cos(Math.toRadians(center.getY()))) * ppd),
        center.getY() + (ry * Math.cos(yaw) - rx * Math.sin(yaw)) / ppd);
  }

  @Override
  public void t(D aWorldPoint, x aViewPointSFCT) {
    Point2D lonLat = lonLat(aWorldPoint);
    super.t(new aj(lonLat.getX(), lonLat.getY(), 0), aViewPointSFCT);
  }

  @Override
  public void pan(Point2D aFrom, Point2D aTo) {
    Point2D center = lonLat(fLocation);
    Point2D from = toModel(aFrom.getX(), aFrom.getY());
    Point2D to = toModel(aTo.getX(), aTo.getY());
    double lat = Math.max(-89, Math.min(89, center.getY() + from.getY() - to.getY()));
    lookAt(geocentric(center.getX() + from.getX() - to.getX(), lat, 0), fDistance, fYaw, fPitch);
  }

  @Override
  public void zoom(double aFactor, Point2D aAt) {
    lookAt(fLocation, fDistance / aFactor, fYaw, fPitch);
  }

  @Override
  public void resized(int aOldWidth, int aOldHeight) {
  }
}

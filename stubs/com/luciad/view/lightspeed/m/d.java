// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.m;

import com.luciad.model.m;
import com.luciad.reference.a;
import com.luciad.shape.D;
import com.luciad.shape.L;
import com.luciad.shape.b.aj;
import com.luciad.shape.i;
import com.luciad.shape.shape2D.aO;
import com.luciad.shape.shape2D.aq;
import com.luciad.util.aL;
import com.luciad.util.aM;
import com.luciad.util.b.b;
import com.luciad.util.b.c;
import com.luciad.view.a.f;
import com.luciad.view.lightspeed.b.g;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.layer.p;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.Collection;
import java.util.Collections;

// Fits a view on layers or bounds (lon/lat, or the cartesian x/y of a 2D view), and turns the 3D camera.
public class d {
  private final k_2 fView;

  public d(k_2 aView) {
    fView = aView;
  }

  public void cu(Collection<p> aLayers) throws aL, aM {
    double minX = Double.POSITIVE_INFINITY, minY = minX, maxX = Double.NEGATIVE_INFINITY, maxY = maxX;
    for (p layer : aLayers) {
      m model = layer.getModel();
      try (c lock = b.ne(model)) {
        for (Object element : Collections.list(model.elements())) {
          i bounds = element instanceof L ? ((L) element).getBounds()
                     : element instanceof com.luciad.format.raster.m ? ((com.luciad.format.raster.m) element).getBounds() : null;
          if (bounds != null) {
            minX = Math.min(minX, bounds.getLocation().getX());
            minY = Math.min(minY, bounds.getLocation().getY());
            maxX = Math.max(maxX, bounds.getLocation().getX() + bounds.getWidth());
            maxY = Math.max(maxY, bounds.getLocation().getY() + bounds.getHeight());
          }
        }
      }
    }
    if (minX > maxX) {
      throw new aL("The layers have no bounds");
    }
    n(new aq(minX, minY, maxX - minX, maxY - minY), null);
  }

  public void n(i aBounds, a aReference) throws aM {
    // A camera animation still running under the view's key would undo the fit.
    com.luciad.view.a.e.ghg().sS(fView.dge());
    D location = aBounds.getLocation();
    double centerX = location.getX() + aBounds.getWidth() / 2;
    double centerY = location.getY() + aBounds.getHeight() / 2;
    if (fView.dge() instanceof com.luciad.view.lightspeed.b.i camera) {
      // The distance at which the bounds, with a margin, fill the 60 degree field of view.
      double degrees = Math.max(aBounds.getHeight(), aBounds.getWidth() * Math.cos(Math.toRadians(centerY))
                                                     * fView.getHeight() / fView.getWidth());
      double distance = Math.max(100, 1.2 * degrees * 111320 / (2 * Math.tan(Math.PI / 6)));
      camera.lookAt(com.luciad.view.lightspeed.b.i.geocentric(centerX, centerY, 0), distance, camera.getYaw(),
                    camera.getPitch());
    } else {
      g transformation = (g) fView.dge();
      double scale = 0.9 * Math.min(fView.getWidth() / aBounds.getWidth(), fView.getHeight() / aBounds.getHeight());
      if (Double.isInfinite(scale)) {
        scale = transformation.Nd();
      }
      transformation.a(new aO(centerX, centerY), new Point(fView.getWidth() / 2, fView.getHeight() / 2), scale, scale,
                       transformation.getRotation());
    }
  }

  // Turns the camera around aCenter (geocentric) at the given degrees per second: the camera's point turns around it
  // with the yaw, so aCenter keeps its place on the screen. Once stopped it rests until it is started again.
  public f k(aj aCenter, double aYawSpeed, double aPitchSpeed) {
    Point2D center = com.luciad.view.lightspeed.b.i.lonLat(aCenter);
    double cos = Math.cos(Math.toRadians(center.getY()));
    return new com.luciad.view.a.a(Double.POSITIVE_INFINITY, fView) {
      private double fYaw = Double.NaN;
      private double fPitch;
      private double fStartYaw;
      private double fEast;
      private double fNorth;
      private boolean fStopped;

      @Override
      public void restart() {
        fYaw = Double.NaN;
        fStopped = false;
      }

      @Override
      public void stop() {
        fStopped = true;
      }

      @Override
      protected void setTimeImpl(double aTime) {
        if (!fStopped && fView.dge() instanceof com.luciad.view.lightspeed.b.i camera) {
          if (Double.isNaN(fYaw)) {
            fStartYaw = camera.getYaw();
            fYaw = fStartYaw - aYawSpeed * aTime;
            fPitch = camera.getPitch() - aPitchSpeed * aTime;
            Point2D start = com.luciad.view.lightspeed.b.i.lonLat(camera.getLocation());
            fEast = (start.getX() - center.getX()) * cos;
            fNorth = start.getY() - center.getY();
          }
          double yaw = fYaw + aYawSpeed * aTime;
          double angle = Math.toRadians(yaw - fStartYaw);
          double east = fEast * Math.cos(angle) + fNorth * Math.sin(angle);
          double north = fNorth * Math.cos(angle) - fEast * Math.sin(angle);
          camera.lookAt(com.luciad.view.lightspeed.b.i.geocentric(center.getX() + east / cos, center.getY() + north, 0),
                        camera.getDistance(), yaw, fPitch + aPitchSpeed * aTime);
        }
      }
    };
  }
}

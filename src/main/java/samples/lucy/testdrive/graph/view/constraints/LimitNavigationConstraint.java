package samples.lucy.testdrive.graph.view.constraints;

import com.luciad.shape.i;
import com.luciad.shape.shape2D.aO;
import com.luciad.view.lightspeed.b.a;
import com.luciad.view.lightspeed.b.g;
import com.luciad.view.lightspeed.k_2;

import java.awt.Point;

/**
 * Keeps the world point in the center of the view inside the area of interest, so the graph cannot be navigated
 * away from its data. Without an area of interest it leaves the view as it is.
 */
public class LimitNavigationConstraint extends a<g> {

  private final k_2 fView;
  private i fAreaOfInterest;

  public LimitNavigationConstraint(k_2 aView) {
    fView = aView;
  }

  public void setAreaOfInterest(i aAreaOfInterest) {
    fAreaOfInterest = aAreaOfInterest;
  }

  @Override
  public void constrain(g aParentCanvasObject, g aCanvasObject) {
    if (fAreaOfInterest == null) {
      return;
    }
    aO worldOrigin = aCanvasObject.eNt();
    Point viewOrigin = aCanvasObject.eJu();

    // The world point in the view center, taken at the integer pixel center as Graph takes it, for an unrotated view
    // (y grows upwards in the world, downwards in the view).
    double centerX = worldOrigin.getX() + (fView.getWidth() / 2 - viewOrigin.getX()) / aCanvasObject.Nd();
    double centerY = worldOrigin.getY() - (fView.getHeight() / 2 - viewOrigin.getY()) / aCanvasObject.Ne();

    double minX = fAreaOfInterest.getLocation().getX();
    double minY = fAreaOfInterest.getLocation().getY();
    double dx = clamp(centerX, minX, minX + fAreaOfInterest.getWidth()) - centerX;
    double dy = clamp(centerY, minY, minY + fAreaOfInterest.getHeight()) - centerY;
    if (dx != 0 || dy != 0) {
      worldOrigin.translate2D(dx, dy);
      aCanvasObject.a(worldOrigin, viewOrigin, aCanvasObject.Nd(), aCanvasObject.Ne(), aCanvasObject.getRotation());
    }
  }

  private static double clamp(double aValue, double aMin, double aMax) {
    return Math.max(aMin, Math.min(aMax, aValue));
  }
}

package samples.lucy.testdrive.graph.view.constraints;

import com.luciad.shape.shape2D.aO;
import com.luciad.view.lightspeed.b.a;
import com.luciad.view.lightspeed.b.g;

import java.awt.Point;

public class HorizontalNavigationConstraint extends a<g> {

  /**
   * Pixel margin kept above and below the constrained object.
   */
  private static final int OFFSET = 40;

  @Override
  public void constrain(g aParentCanvasObject, g aCanvasObject) {

    //get location
    aO lMinLocation = aCanvasObject.eNt();
    //fix the y coordinate at 0
    lMinLocation.move2D(lMinLocation.getX(), 0);

    //get position
    Point lpos = aCanvasObject.eJu();

    //place OFFSET pixels above the bottom of the parent
    lpos.setLocation(lpos.getX(), aParentCanvasObject.getHeight() - OFFSET);

    // Width is the larger of 90% of the object's width and Nd(). Height leaves OFFSET at both
    // ends, so a 600-pixel parent gives 520.
    aCanvasObject.a(lMinLocation, lpos, Math.max(0.9 * aCanvasObject.getWidth(), aCanvasObject.Nd()),
            aParentCanvasObject.getHeight() - 2 * OFFSET, 0);
  }
}

/*
 * For each CurrentValueLine this adds one geometry that runs vertically through the horizontal
 * centre of the paint context's view, from its bottom to its top; any other object adds nothing.
 */
package samples.lucy.testdrive.addons.gpx.graph;

import com.luciad.model.ILcdModelReference;
import com.luciad.shape.shape2D.aL;
import com.luciad.shape.shape2D.aO;
import com.luciad.view.lightspeed.k.c.k;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.r;

import java.util.List;

import samples.lucy.testdrive.graph.model.AxisModel.CurrentValueLine;

final class CurrentValueProvider extends k {

  @Override
  public ILcdModelReference getStyleTargetReference(r aPaintContext) {
    return null;
  }

  @Override
  public void getStyleTargetsSFCT(Object aObject, r aPaintContext, List<Object> aGeometries) {

    if (aObject instanceof CurrentValueLine) {
      k_2 view = aPaintContext.getView();

      int w = view.getWidth();
      int h = view.getHeight();

      // The ends come from the view size. For a view 800 wide and 600 high they are (400, 600) and
      // (400, 0).
      aO p1 = new aO(w / 2d, h);
      aO p2 = new aO(w / 2d, 0);
      aGeometries.add(new aL(p1, p2));
    }
  }
}

/*
 * Computes where a value-axis tick label goes. The tick value read from the label object becomes a
 * world point, which is transformed to a view location, shifted by the label offset and fOffset,
 * and then set as the upper-left corner in the location data. When the bounds reached through
 * dge().dgY() contain (0, 0), the point uses x 0, so the label follows the axis line. Otherwise
 * the point uses half the bounds' width, only its y is kept, and x is fixed at the label offset.
 * The point fields are scratch objects reused on every call.
 */
package samples.lucy.testdrive.addons.gpx.graph;

import com.luciad.shape.b.aj;
import com.luciad.shape.b.x;
import com.luciad.shape.i;
import com.luciad.shape.shape2D.aO;
import com.luciad.shape.shape2D.v;
import com.luciad.util.aL;
import com.luciad.view.lightspeed.f.b.b;
import com.luciad.view.lightspeed.g.c.a.a;
import com.luciad.view.lightspeed.g.c.a.d;
import com.luciad.view.lightspeed.g.c.b_2;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.layer.T;
import com.luciad.view.lightspeed.r;

import java.awt.Dimension;

final class LabelLocation extends a {

  private final int fLabelOffset;
  private final v fOffset = new aO();
  private final x fUpperLeft = new aj();
  private final x fWorldPoint = new aj();

  LabelLocation(int aLabelOffset) {
    fLabelOffset = aLabelOffset;
  }

  @Override
  public void getLocationData(b_2 aObject, b aLayerContext,
                              d aLabelSizeProvider,
                              T aSFCTLayer,
                              r aPaintContext,
                              com.luciad.view.lightspeed.g.c.a.b aLocationData) throws aL {

    k_2 view = aPaintContext.getView();

    double axisValue = (Double) aObject.eYe();

    Dimension size = new Dimension();
    aLabelSizeProvider.a(aObject, aSFCTLayer, aPaintContext, size);

    aLabelSizeProvider.a(aObject, size, aSFCTLayer, aPaintContext, fOffset);

    // Calculate the label location
    calculateLabelLocationSFCT(axisValue, view, fUpperLeft);
    // For an fOffset of (4, 6), the corner moves by (4, -6).
    fUpperLeft.translate2D(fOffset.getX(), -fOffset.getY()); // The view Y axis is inversed

    // Set the location as the upper left corner of the label placement
    aLocationData.dr(fUpperLeft.getX(), fUpperLeft.getY());

    aLocationData.ri(0);
    aLocationData.vQ(true);
    aLocationData.vR(true);
  }

  private void calculateLabelLocationSFCT(double aAxisValue, k_2 aView, x aLocationToModify) {
    if (isAxisLineVisible(aView)) {
      calculateAxisClampedLocationSFCT(aAxisValue, aView, aLocationToModify);
    }
    else {
      calculateViewClampedLocationSFCT(aAxisValue, aView, aLocationToModify);
    }
  }

  private static boolean isAxisLineVisible(k_2 aView) {
    return aView.dge().dgY().getBounds().contains2D(0, 0);
  }

  private void calculateAxisClampedLocationSFCT(double aAxisValue, k_2 aView, x aLabelLocationToModify) {
    com.luciad.view.lightspeed.b.b transformer = aView.dge();

    fWorldPoint.move2D(0, aAxisValue);
    transformer.t(fWorldPoint, aLabelLocationToModify);
    // Moves the label right of the axis line by fLabelOffset in view units.
    aLabelLocationToModify.translate2D(fLabelOffset, 0);
  }

  private void calculateViewClampedLocationSFCT(double aAxisValue, k_2 aView, x aLabelLocationToModify) {
    com.luciad.view.lightspeed.b.b transformer = aView.dge();
    i modelBounds = transformer.dgY().getBounds();

    fWorldPoint.move2D(modelBounds.getWidth() / 2, aAxisValue);
    transformer.t(fWorldPoint, aLabelLocationToModify);
    // Only the transformed y is kept. X is set to fLabelOffset, so the label stays at that view x
    // however the world is panned.
    aLabelLocationToModify.move2D(fLabelOffset, aLabelLocationToModify.getY());
  }
}

/*
 * Every placement is built by LspLabelPainterUtil from one shared LabelLocation, which holds the
 * offset given to the constructor. As a result, all labels go through the same location logic
 * whatever their hot spot.
 */
package samples.lucy.testdrive.addons.gpx.graph;

import com.luciad.view.lightspeed.f.a.a_2;
import com.luciad.view.lightspeed.f.a.f;
import com.luciad.view.lightspeed.f.b.b;
import com.luciad.view.lightspeed.f.i;
import com.luciad.view.lightspeed.g.c.b_2;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.layer.T;

import samples.lightspeed.labels.util.LspLabelPainterUtil;

final class LabelLocationProvider extends a_2 {

  private final LabelLocation fLabelLocation;

  LabelLocationProvider(int aLabelOffset) {
    fLabelLocation = new LabelLocation(aLabelOffset);
  }

  @Override
  public i getLocation(b_2 aLabel, int
      aHotSpotIndex,
                         b aLayerContext, T aLayer,
                         f aLabeler, k_2 aView) {

    // Set again on every call, before the shared location is handed to the placement.
    fLabelLocation.setEditedByPlacer(true);

    return LspLabelPainterUtil.createLabelPlacement(aLabel, fLabelLocation, aLayerContext, aLayer,
                                                    aLabeler.c(aLabel.getLayer(), aView));
  }
}

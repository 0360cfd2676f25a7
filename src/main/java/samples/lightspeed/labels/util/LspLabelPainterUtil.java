package samples.lightspeed.labels.util;

import com.luciad.util.aL;
import com.luciad.view.lightspeed.f.i;
import com.luciad.view.lightspeed.g.c.a.a;
import com.luciad.view.lightspeed.g.c.a.d;
import com.luciad.view.lightspeed.g.c.b_2;
import com.luciad.view.lightspeed.layer.T;
import com.luciad.view.lightspeed.r;

import java.awt.Dimension;

/**
 * Label placement helpers.
 */
public final class LspLabelPainterUtil {

  private LspLabelPainterUtil() {
  }

  /**
   * Builds the placement of a label from its location: the label's box in view pixels, with the
   * upper left corner the location gives and the size of the size provider. Returns null when the
   * location cannot be computed.
   */
  public static i createLabelPlacement(b_2 aLabel, a aLocation, com.luciad.view.lightspeed.f.b.b aLayerContext,
                                       T aState, d aSizeProvider) {
    r context = aLayerContext.getContext();
    com.luciad.view.lightspeed.g.c.a.b locationData = new com.luciad.view.lightspeed.g.c.a.b();
    try {
      aLocation.getLocationData(aLabel, aLayerContext, aSizeProvider, aState, context, locationData);
    } catch (aL e) {
      return null;
    }
    Dimension size = new Dimension();
    aSizeProvider.a(aLabel, aState, context, size);
    return new i(locationData.getX(), locationData.getY(), size.width, size.height);
  }
}

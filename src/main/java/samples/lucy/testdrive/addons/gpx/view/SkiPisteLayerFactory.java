/*
 * Builds a labelled layer for a model of ski-piste lines, styled through a C made of two line
 * styles: one in white, one in the piste colour.
 */
package samples.lucy.testdrive.addons.gpx.view;

import com.luciad.lucy.d;
import com.luciad.model.m;
import com.luciad.view.lightspeed.k.U;
import com.luciad.view.lightspeed.k.c.C;
import com.luciad.view.lightspeed.layer.T;
import com.luciad.view.lightspeed.layer.g.a;
import com.luciad.view.lightspeed.layer.p;

import java.awt.Color;

/**
 * Creates the layer that draws the ski-piste lines of a model.
 */
public final class SkiPisteLayerFactory {

  /**
   * Label of every layer this factory creates; visible to other classes of the package.
   */
  static final String SKI_PISTES_LAYER_LABEL = "Ski pistes";
  private static final Color PISTE_COLOR = new Color(70, 130, 230);

  public SkiPisteLayerFactory(d aLucyEnv) {
  }

  public p createLayer(m aModel) {
    return a.gzV()
            .jj(aModel)
            .aap(SKI_PISTES_LAYER_LABEL)
            .A(T.WJb, new C(U.gDe().dg(Color.WHITE).rA(4).eUB(), U.gDe().dg(PISTE_COLOR).rA(2).eUB()))
            .ayj();
  }
}

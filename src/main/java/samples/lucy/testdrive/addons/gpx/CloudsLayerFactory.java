/*
 * Builds one initially hidden layer for models whose descriptor display name is exactly "Clouds".
 * The layer's style under S.WIV is a C that combines an ap style with a color-filter style whose
 * filter is CloudColorFilter.
 */
package samples.lucy.testdrive.addons.gpx;

import com.luciad.d.a.a.b;
import com.luciad.d.a.a.c;
import com.luciad.model.m;
import com.luciad.util.h;
import com.luciad.view.lightspeed.k.ap;
import com.luciad.view.lightspeed.k.b.a;
import com.luciad.view.lightspeed.k.c.C;
import com.luciad.view.lightspeed.k.i;
import com.luciad.view.lightspeed.k.o;
import com.luciad.view.lightspeed.layer.ILspLayerFactory;
import com.luciad.view.lightspeed.layer.S;
import com.luciad.view.lightspeed.layer.n;
import com.luciad.view.lightspeed.layer.p;

import java.util.Collection;
import java.util.Collections;

/**
 * A layer factory for Clouds.
 */
final class CloudsLayerFactory implements ILspLayerFactory {
  @Override
  public boolean canCreateLayers(m aModel) {
    // equals is called on the literal, so a null display name returns false instead of throwing. A
    // name that differs only in letter case also returns false.
    return "Clouds".equals(aModel.getModelDescriptor().getDisplayName());
  }

  @Override
  public Collection<p> createLayers(m aModel) {
    // h.Vaq is given both to this builder and to the color filter builder below, so both styles
    // are built with the same value.
    ap cloudStyle = ap.gDS()
                                                                         .i(h.Vaq)
                                                                         .rF(Double.POSITIVE_INFINITY)
                                                                         .by(0.99f)
                                                                         .t(o.WRT)
                                                                         .i(i.WRM)
                                                                         .gDU();
    a colorFilterStyle =
        a.gEV()
                                                                                                                .d(b.bse()
                                                                                                                          .a(new CloudColorFilter())
                                                                                                                          .a(h.Vaq)
                                                                                                                          .a(c.mFi)
                                                                                                                          .bsg())
                                                                                                                .gEY();
    // Gets the model and the combined style before aHL() builds the layer.
    n cloudLayer = com.luciad.view.lightspeed.layer.f.b.gzO()
                                                                                               .ji(aModel)
                                                                                               .b(S.WIV,
                                                                                                     new C(cloudStyle,
                                                                                                                                 colorFilterStyle))
                                                                                               .aHL();
    // The layer starts hidden and appears only after something sets it visible.
    cloudLayer.setVisible(false);
    // Collections.singleton returns an immutable one-element set, so callers cannot add to or
    // remove from the result.
    return Collections.singleton(cloudLayer);
  }
}

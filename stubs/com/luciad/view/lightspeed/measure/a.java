// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.measure;

import com.luciad.lucy.util.measure.TLcyCompositeModelMeasureProviderFactory;
import com.luciad.model.ILcdModelReference;
import com.luciad.shape.D;
import com.luciad.util.iso19103.TLcdISO19103Measure;
import com.luciad.view.lightspeed.k_2;

// No terrain here: no measures.
public class a implements com.luciad.util.measure.a {
  public a(k_2 aView, TLcyCompositeModelMeasureProviderFactory aFactory) {
  }

  public TLcdISO19103Measure[] a(D aPoint, ILcdModelReference aReference, com.luciad.util.measure.b aParameters) {
    return new TLcdISO19103Measure[0];
  }
}

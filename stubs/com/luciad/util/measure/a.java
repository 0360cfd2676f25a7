// Stand-in for the host framework: only the members this project calls.
package com.luciad.util.measure;

import com.luciad.model.ILcdModelReference;
import com.luciad.shape.D;
import com.luciad.util.iso19103.TLcdISO19103Measure;

public interface a {
  TLcdISO19103Measure[] a(D aPoint, ILcdModelReference aReference, b aParameters);
}

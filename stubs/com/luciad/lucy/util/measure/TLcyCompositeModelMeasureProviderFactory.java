// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.util.measure;

import com.luciad.lucy.d;

public class TLcyCompositeModelMeasureProviderFactory {
  public TLcyCompositeModelMeasureProviderFactory(d aLucyEnv) {
  }
}

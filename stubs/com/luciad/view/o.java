// Stand-in for the host framework: only the members this project calls.
package com.luciad.view;

public interface o {
  int getInitialLayerIndex(s aLayer, t aLayers);
}

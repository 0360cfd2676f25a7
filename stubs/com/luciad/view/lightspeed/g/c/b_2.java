// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.g.c;

import com.luciad.view.lightspeed.layer.p;

// A label: the layer, the object it labels and the sub-label of that object.
public class b_2 {
  private final p fLayer;
  private final Object fObject;
  private final Object fSubLabel;

  public b_2(p aLayer, Object aObject, Object aSubLabel) {
    fLayer = aLayer;
    fObject = aObject;
    fSubLabel = aSubLabel;
  }

  public p getLayer() {
    return fLayer;
  }

  public Object eYe() {
    return fSubLabel;
  }
}

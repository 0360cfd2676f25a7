// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.util.a;

import com.luciad.model.m;
import com.luciad.view.A;
import com.luciad.view.s;

public class c {
  private final m fModel;
  private final s fLayer;
  private final A fView;

  public c(m aModel, s aLayer, A aView) {
    fModel = aModel;
    fLayer = aLayer;
    fView = aView;
  }

  public m getModel() {
    return fModel;
  }

  public s getLayer() {
    return fLayer;
  }

  public A getView() {
    return fView;
  }
}

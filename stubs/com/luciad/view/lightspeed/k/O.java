// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.k;

import java.awt.image.IndexColorModel;

public class O implements e {
  IndexColorModel fColorModel;

  public static O gCR() {
    return new O();
  }

  public O i(IndexColorModel aColorModel) {
    fColorModel = aColorModel;
    return this;
  }

  public O gCV() {
    return this;
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.k;

import com.luciad.gui.j;

public class L implements e {
  j fIcon;
  int fZOrder;
  o fMode;

  public static L gCP() {
    return new L();
  }

  public L aj(j aIcon) {
    fIcon = aIcon;
    return this;
  }

  public L aew(int aZOrder) {
    fZOrder = aZOrder;
    return this;
  }

  public L n(o aMode) {
    fMode = aMode;
    return this;
  }

  public L eUw() {
    return this;
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.format.azuremaps;

import com.luciad.gui.j;
import com.luciad.model.aa;

public class f extends aa {
  private final j fLogo;

  f(String aSourceName, j aLogo) {
    super(aSourceName, "AzureMaps", "Azure Maps");
    fLogo = aLogo;
  }

  public j JM() {
    return fLogo;
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.k;

import java.awt.Color;
import java.awt.Font;

public class aC implements e {
  Font fFont = new Font("SansSerif", Font.PLAIN, 12);
  Color fColor = Color.WHITE;
  Color fHalo;

  public static aC gEi() {
    return new aC();
  }

  public aC M(Font aFont) {
    fFont = aFont;
    return this;
  }

  public aC dn(Color aColor) {
    fColor = aColor;
    return this;
  }

  public aC do_(Color aHalo) {
    fHalo = aHalo;
    return this;
  }

  public aC gEm() {
    return this;
  }
}

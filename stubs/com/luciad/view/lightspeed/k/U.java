// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.k;

import java.awt.Color;

public class U implements e {
  Color fColor = Color.WHITE;
  double fWidth = 1;
  int fZOrder;
  o fMode;

  public static U gDe() {
    return new U();
  }

  public U dg(Color aColor) {
    fColor = aColor;
    return this;
  }

  public U rA(double aWidth) {
    fWidth = aWidth;
    return this;
  }

  public U aeB(int aZOrder) {
    fZOrder = aZOrder;
    return this;
  }

  public U o(o aMode) {
    fMode = aMode;
    return this;
  }

  public Color getColor() {
    return fColor;
  }

  public U eUB() {
    return this;
  }
}

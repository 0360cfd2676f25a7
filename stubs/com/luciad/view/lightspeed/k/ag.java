// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.k;

import java.awt.Color;

public class ag implements e {
  ai fType;
  Color fColor = Color.WHITE;
  double fWidth = 1;
  int fZOrder;

  public static ag gDB() {
    return new ag();
  }

  public ag a(ai aType) {
    fType = aType;
    return this;
  }

  public ag dg(Color aColor) {
    fColor = aColor;
    return this;
  }

  public ag rA(double aWidth) {
    fWidth = aWidth;
    return this;
  }

  public ag aeB(int aZOrder) {
    fZOrder = aZOrder;
    return this;
  }

  public ag gDF() {
    return this;
  }
}

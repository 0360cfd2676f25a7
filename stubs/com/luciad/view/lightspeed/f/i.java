// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.f;

import java.awt.geom.Rectangle2D;

// A label placement: the label's box in view pixels.
public class i extends Rectangle2D.Double {
  public i(double aX, double aY, double aWidth, double aHeight) {
    super(aX, aY, aWidth, aHeight);
  }
}

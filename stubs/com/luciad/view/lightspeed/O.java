// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed;

import com.luciad.view.F;

import java.awt.Color;

public class O {
  private F fReference = F.GEOCENTRIC;
  private Color fBackground = Color.BLACK;
  private int fWidth = 600;
  private int fHeight = 400;

  /**
   * Ignores the view type, which the library builder applies.
   */
  public O b(int aViewType) {
    return this;
  }

  public O j(F aReference) {
    fReference = aReference;
    return this;
  }

  public O cO(Color aBackground) {
    fBackground = aBackground;
    return this;
  }

  public O gQ(int aWidth, int aHeight) {
    fWidth = aWidth;
    fHeight = aHeight;
    return this;
  }

  public h grS() {
    return new h(fReference, fBackground, fWidth, fHeight);
  }
}

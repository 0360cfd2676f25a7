// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed;

import com.luciad.view.c.a.c;

import java.awt.Graphics2D;

public class r extends l {
  private final k_2 fView;
  private final Graphics2D fGraphics;

  public r(k_2 aView, Graphics2D aGraphics) {
    super(new c(aGraphics, aView.getWidth(), aView.getHeight()));
    fView = aView;
    fGraphics = aGraphics;
  }

  public k_2 getView() {
    return fView;
  }

  public Graphics2D getGraphics() {
    return fGraphics;
  }
}

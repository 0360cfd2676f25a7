// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.j.b;

import java.awt.Color;

public class d extends c {
  private final Color fColor;

  public d(Color aColor) {
    fColor = aColor;
  }
}

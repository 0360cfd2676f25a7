// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.c.a;

public class l {
  private final c fGL;

  public l(c aGL) {
    fGL = aGL;
  }

  public c dgg() {
    return fGL;
  }
}

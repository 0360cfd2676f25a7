// Stand-in for the host framework: only the members this project calls.
package com.luciad.format.raster;

public class aP implements i {
  private final m[] fLevels;

  public aP(com.luciad.shape.i aBounds, m[] aLevels) {
    fLevels = aLevels;
  }

  @Override
  public int hh() {
    return fLevels.length;
  }

  @Override
  public m bl(int aLevel) {
    return fLevels[aLevel];
  }
}

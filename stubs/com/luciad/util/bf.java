// Stand-in for the host framework: only the members this project calls.
package com.luciad.util;

public class bf extends com.luciad.util.iso19103.m {
  public static final bf Vfs = new bf("m/s", 1);
  public static final bf Vfw = new bf("km/h", 1 / 3.6);

  protected bf(String aSymbol, double aToStandard) {
    super(aSymbol, aToStandard, null);
  }
}

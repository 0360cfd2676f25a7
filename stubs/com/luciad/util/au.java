// Stand-in for the host framework: only the members this project calls.
package com.luciad.util;

public class au extends com.luciad.util.iso19103.m {
  public static final au Vch = new au("m", 1);

  protected au(String aSymbol, double aToStandard) {
    super(aSymbol, aToStandard, null);
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.util;

import com.luciad.util.iso19103.k;

public class ac extends com.luciad.util.iso19103.m {
  public static final ac Vay = new ac("m", 1);

  protected ac(String aSymbol, double aToStandard) {
    super(aSymbol, aToStandard, k.VjF);
  }
}

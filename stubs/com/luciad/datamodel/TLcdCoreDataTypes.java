// Stand-in for the host framework: only the members this project calls.
package com.luciad.datamodel;

public final class TLcdCoreDataTypes {
  public static final TLcdDataType STRING_TYPE = new TLcdDataType("String");
}

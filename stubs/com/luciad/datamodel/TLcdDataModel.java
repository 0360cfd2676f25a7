// Stand-in for the host framework: only the members this project calls.
package com.luciad.datamodel;

import java.util.LinkedHashMap;
import java.util.Map;

public class TLcdDataModel {
  private final String fName;
  final Map<String, TLcdDataType> fTypes = new LinkedHashMap<>();

  TLcdDataModel(String aName) {
    fName = aName;
  }

  public TLcdDataType getDeclaredType(String aName) {
    return fTypes.get(aName);
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.datamodel;

import java.util.HashMap;
import java.util.Map;

public class TLcdDataObject {
  private final TLcdDataType fType;
  private final Map<String, Object> fValues = new HashMap<>();

  public TLcdDataObject(TLcdDataType aType) {
    fType = aType;
  }

  public Object getValue(String aProperty) {
    return fValues.get(aProperty);
  }

  public void setValue(String aProperty, Object aValue) {
    fValues.put(aProperty, aValue);
  }
}

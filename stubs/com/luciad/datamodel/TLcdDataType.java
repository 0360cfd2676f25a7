// Stand-in for the host framework: only the members this project calls.
package com.luciad.datamodel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TLcdDataType {
  final String fName;
  final Map<String, TLcdDataType> fProperties = new LinkedHashMap<>();
  private final List<Object> fAnnotations = new ArrayList<>();

  TLcdDataType(String aName) {
    fName = aName;
  }

  public TLcdDataType getProperty(String aName) {
    return fProperties.get(aName);
  }

  /**
   * In this stub an annotation is only stored and cannot be read back, whereas the library's
   * TLcdDataType lets annotations be queried with getAnnotation.
   */
  public void addAnnotation(Object aAnnotation) {
    fAnnotations.add(aAnnotation);
  }
}

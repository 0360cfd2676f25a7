// Stand-in for the host framework: only the members this project calls.
package com.luciad.datamodel;

import java.util.LinkedHashMap;
import java.util.Map;

public class TLcdDataTypeBuilder {
  final TLcdDataType fType;
  final Map<String, Object> fProperties = new LinkedHashMap<>();
  /**
   * These two settings never reach the built type here; the library's builder applies both.
   */
  private boolean fPrimitive;
  private Class<?> fInstanceClass;

  TLcdDataTypeBuilder(String aName) {
    fType = new TLcdDataType(aName);
  }

  public TLcdDataTypeBuilder primitive(boolean aPrimitive) {
    fPrimitive = aPrimitive;
    return this;
  }

  public TLcdDataTypeBuilder instanceClass(Class<?> aInstanceClass) {
    fInstanceClass = aInstanceClass;
    return this;
  }

  public TLcdDataTypeBuilder addProperty(String aName, TLcdDataType aType) {
    fProperties.put(aName, aType);
    return this;
  }

  public TLcdDataTypeBuilder addProperty(String aName, TLcdDataTypeBuilder aType) {
    fProperties.put(aName, aType);
    return this;
  }
}

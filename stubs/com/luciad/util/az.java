// Stand-in for the host framework: only the members this project calls.
package com.luciad.util;

import com.luciad.datamodel.TLcdDataType;

public class az {
  private final TLcdDataType fGeometryProperty;

  public az(TLcdDataType aGeometryProperty) {
    fGeometryProperty = aGeometryProperty;
  }
}

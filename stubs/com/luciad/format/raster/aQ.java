// Stand-in for the host framework: only the members this project calls.
package com.luciad.format.raster;

import com.luciad.model.aa;

public class aQ extends aa {
  public aQ(String aSourceName, String aTypeName, String aDisplayName) {
    super(aSourceName, aTypeName, aDisplayName);
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.model;

import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataType;

import java.util.Set;

public class K extends aa {
  public K(String aSourceName, String aTypeName, String aDisplayName, TLcdDataModel aDataModel, Set<TLcdDataType> aModelTypes, Set<TLcdDataType> aElementTypes) {
    super(aSourceName, aTypeName, aDisplayName);
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.datamodel;

import java.util.ArrayList;
import java.util.List;

public class TLcdDataModelBuilder {
  private final String fName;
  private final List<TLcdDataTypeBuilder> fBuilders = new ArrayList<>();

  public TLcdDataModelBuilder(String aName) {
    fName = aName;
  }

  public TLcdDataTypeBuilder typeBuilder(String aTypeName) {
    TLcdDataTypeBuilder builder = new TLcdDataTypeBuilder(aTypeName);
    fBuilders.add(builder);
    return builder;
  }

  public TLcdDataModel createDataModel() {
    TLcdDataModel model = new TLcdDataModel(fName);
    for (TLcdDataTypeBuilder builder : fBuilders) {
      builder.fProperties.forEach((aName, aType) -> builder.fType.fProperties.put(aName, aType instanceof TLcdDataTypeBuilder ? ((TLcdDataTypeBuilder) aType).fType : (TLcdDataType) aType));
      model.fTypes.put(builder.fType.fName, builder.fType);
    }
    return model;
  }
}

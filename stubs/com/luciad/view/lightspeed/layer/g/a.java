// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.layer.g;

import com.luciad.model.m;
import com.luciad.util.aC;
import com.luciad.view.lightspeed.k.c.r;
import com.luciad.view.lightspeed.layer.A;
import com.luciad.view.lightspeed.layer.T;
import com.luciad.view.lightspeed.layer.q;

import java.util.EnumMap;
import java.util.Map;

public class a {
  private m fModel;
  private String fLabel;
  private q fType;
  private com.luciad.util.A fFilter;
  private final Map<T, r> fBodyStylers = new EnumMap<>(T.class);
  private final Map<T, r> fLabelStylers = new EnumMap<>(T.class);
  private final boolean[] fFlags = {true, true, true, true};
  private aC fBodyScaleRange;
  private aC fLabelScaleRange;

  public static a gzV() {
    return new a();
  }

  public a jj(m aModel) {
    fModel = aModel;
    return this;
  }

  public a aap(String aLabel) {
    fLabel = aLabel;
    return this;
  }

  public a v(q aType) {
    fType = aType;
    return this;
  }

  public a l(com.luciad.util.A aFilter) {
    fFilter = aFilter;
    return this;
  }

  public a A(T aState, r aStyler) {
    fBodyStylers.put(aState, aStyler);
    return this;
  }

  public a B(T aState, r aStyler) {
    fLabelStylers.put(aState, aStyler);
    return this;
  }

  public a D(aC aScaleRange) {
    fBodyScaleRange = aScaleRange;
    return this;
  }

  public a E(aC aScaleRange) {
    fLabelScaleRange = aScaleRange;
    return this;
  }

  public a vG(boolean aFlag) {
    return flag(0, aFlag);
  }

  public a vH(boolean aFlag) {
    return flag(1, aFlag);
  }

  public a vI(boolean aFlag) {
    return flag(2, aFlag);
  }

  public a vL(boolean aFlag) {
    return flag(3, aFlag);
  }

  private a flag(int aIndex, boolean aFlag) {
    fFlags[aIndex] = aFlag;
    return this;
  }

  public A ayj() {
    return new A(fModel, fType, fBodyStylers, fLabelStylers, fFilter);
  }
}

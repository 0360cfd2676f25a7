// Stand-in for the host framework: only the members this project calls.
package com.luciad.l;

import com.luciad.util.iso19103.f;
import com.luciad.util.iso19103.m;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public class d extends Format {
  private final m fUnit;

  public d(m aUnit) {
    fUnit = aUnit;
  }

  public m gcY() {
    return fUnit;
  }

  @Override
  public StringBuffer format(Object aValue, StringBuffer aToAppendTo, FieldPosition aPos) {
    double standard = aValue instanceof f ? ((f) aValue).mn().R(((f) aValue).doubleValue()) : ((Number) aValue).doubleValue();
    return aToAppendTo.append(String.format("%.2f %s", fUnit.S(standard), fUnit));
  }

  @Override
  public Object parseObject(String aSource, ParsePosition aPos) {
    String text = aSource.substring(aPos.getIndex()).trim().split("\\s+")[0];
    try {
      double value = Double.parseDouble(text);
      aPos.setIndex(aSource.length());
      return fUnit.R(value);
    } catch (NumberFormatException e) {
      aPos.setErrorIndex(aPos.getIndex());
      return null;
    }
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.util.iso19103;

public class TLcdISO19103Measure extends Number implements f {
  private final double fValue;
  private final m fUnit;

  public TLcdISO19103Measure(double aValue, m aUnit) {
    fValue = aValue;
    fUnit = aUnit;
  }

  public m mn() {
    return fUnit;
  }

  public double doubleValue() {
    return fValue;
  }

  public float floatValue() {
    return (float) fValue;
  }

  public int intValue() {
    return (int) fValue;
  }

  public long longValue() {
    return (long) fValue;
  }

  @Override
  public String toString() {
    return fValue + " " + fUnit;
  }
}

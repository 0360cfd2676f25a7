// Stand-in for the host framework: only the members this project calls.
package com.luciad.util.iso19103;

public class m {
  public static final m VjX = new m("s", 1, null);

  private final String fSymbol;
  private final double fToStandard;
  private final k fKind;

  protected m(String aSymbol, double aToStandard, k aKind) {
    fSymbol = aSymbol;
    fToStandard = aToStandard;
    fKind = aKind;
  }

  public double R(double aValue) {
    return aValue * fToStandard;
  }

  public double S(double aStandardValue) {
    return aStandardValue / fToStandard;
  }

  public k kV() {
    return fKind;
  }

  public String cJ() {
    return fSymbol;
  }

  @Override
  public String toString() {
    return fSymbol;
  }
}

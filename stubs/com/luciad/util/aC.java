// Stand-in for the host framework: only the members this project calls.
package com.luciad.util;

public class aC implements K {
  private final double fMin;
  private final double fMax;

  public aC(double aMin, double aMax) {
    fMin = aMin;
    fMax = aMax;
  }

  public double gdq() {
    return fMin;
  }

  public double gdr() {
    return fMax;
  }
}

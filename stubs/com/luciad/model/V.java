// Stand-in for the host framework: only the members this project calls.
package com.luciad.model;

public class V extends java.util.EventObject {
  private final int fCode;

  public V(m aModel, int aCode) {
    super(aModel);
    fCode = aCode;
  }

  public int getCode() {
    return fCode;
  }
}

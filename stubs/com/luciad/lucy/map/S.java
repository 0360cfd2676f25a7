// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.map;

public class S<V, L> {
  private final e<V, L> fMapComponent;
  private final int fID;

  public S(e<V, L> aMapComponent, int aID) {
    fMapComponent = aMapComponent;
    fID = aID;
  }

  public int Gx() {
    return fID;
  }

  public e<V, L> getMapComponent() {
    return fMapComponent;
  }
}

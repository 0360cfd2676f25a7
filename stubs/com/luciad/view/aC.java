// Stand-in for the host framework: only the members this project calls.
package com.luciad.view;

public class aC {
  private final t fLayered;
  private final s fLayer;
  private final int fID;

  public aC(t aLayered, s aLayer, int aID) {
    fLayered = aLayered;
    fLayer = aLayer;
    fID = aID;
  }

  public t getLayered() {
    return fLayered;
  }

  public s getLayer() {
    return fLayer;
  }

  public int getID() {
    return fID;
  }
}

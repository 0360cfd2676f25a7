// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.c;

public class u {
  private final q fManager;
  private final int fID;

  public u(q aManager, int aID) {
    fManager = aManager;
    fID = aID;
  }

  public int getID() {
    return fID;
  }

  public q dlq() {
    return fManager;
  }
}

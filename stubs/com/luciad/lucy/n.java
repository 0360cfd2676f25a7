// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy;

import java.util.EventObject;

public class n extends EventObject {
  private final int fID;

  public n(Object aSource, int aID) {
    super(aSource);
    fID = aID;
  }

  public int getID() {
    return fID;
  }
}

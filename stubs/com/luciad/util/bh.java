// Stand-in for the host framework: only the members this project calls.
package com.luciad.util;

public class bh {
  private final bg.a fListener;
  private final Object fSource;

  bh(bg.a aListener, Object aSource) {
    fListener = aListener;
    fSource = aSource;
  }

  public void ZN(String aMessage) {
    fListener.statusChanged(new bg(fSource, aMessage));
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.util;

public class bg extends java.util.EventObject {
  public interface a extends java.util.EventListener {
    void statusChanged(bg aEvent);
  }

  private final String fMessage;

  bg(Object aSource, String aMessage) {
    super(aSource);
    fMessage = aMessage;
  }

  public String getMessage() {
    return fMessage;
  }

  public static bh b(a aListener, Object aSource, String aMessage) {
    aListener.statusChanged(new bg(aSource, aMessage));
    return new bh(aListener, aSource);
  }
}

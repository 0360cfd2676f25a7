// Stand-in for the host framework: only the members this project calls.
package com.luciad.view;

import java.awt.AWTEvent;
import java.awt.event.MouseWheelEvent;

public final class G {
  private boolean fMouseWheel;

  public static G ggl() {
    return new G();
  }

  public G ggt() {
    fMouseWheel = true;
    return this;
  }

  public com.luciad.util.G<AWTEvent> gfY() {
    boolean wheel = fMouseWheel;
    return aEvent -> wheel && aEvent instanceof MouseWheelEvent;
  }
}

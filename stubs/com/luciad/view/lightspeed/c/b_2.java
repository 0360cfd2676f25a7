// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.c;

import com.luciad.view.lightspeed.k_2;

import java.awt.AWTEvent;
import java.awt.event.MouseWheelEvent;

// Zooms only.
public abstract class b_2 extends e {
  @Override
  public void handleAWTEvent(AWTEvent aEvent, k_2 aView) {
    if (aEvent instanceof MouseWheelEvent) {
      super.handleAWTEvent(aEvent, aView);
    }
  }
}

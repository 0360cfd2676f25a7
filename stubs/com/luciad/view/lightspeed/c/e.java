// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.c;

import com.luciad.util.G;
import com.luciad.view.lightspeed.k_2;

import java.awt.AWTEvent;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

// Navigation: dragging pans, the mouse wheel zooms around the mouse; events the AWT filter rejects are ignored.
public class e {
  private G<AWTEvent> fFilter;
  private Point fLast;

  public void setAWTFilter(G<AWTEvent> aFilter) {
    fFilter = aFilter;
  }

  public void handleAWTEvent(AWTEvent aEvent, k_2 aView) {
    if (fFilter != null && !fFilter.accept(aEvent)) {
      return;
    }
    if (aEvent instanceof MouseWheelEvent wheel) {
      aView.dge().zoom(Math.pow(1.2, -wheel.getPreciseWheelRotation()), wheel.getPoint());
    } else if (aEvent instanceof MouseEvent mouse) {
      if (mouse.getID() == MouseEvent.MOUSE_DRAGGED && fLast != null) {
        aView.dge().pan(fLast, mouse.getPoint());
      }
      fLast = mouse.getID() == MouseEvent.MOUSE_RELEASED ? null : mouse.getPoint();
    }
  }
}

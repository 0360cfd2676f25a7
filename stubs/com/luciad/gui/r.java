// Stand-in for the host framework: only the members this project calls.
package com.luciad.gui;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Window;

import javax.swing.SwingUtilities;

public final class r {
  public static Window g(Component aComponent) {
    return aComponent instanceof Window ? (Window) aComponent : SwingUtilities.getWindowAncestor(aComponent);
  }

  public static void d(Window aWindow) {
    aWindow.setLocationRelativeTo(null);
  }

  public static void f(Runnable aRunnable) {
    EventQueue.invokeLater(aRunnable);
  }

  public static void invokeNowOrLater(Runnable aRunnable) {
    if (EventQueue.isDispatchThread()) {
      aRunnable.run();
    } else {
      EventQueue.invokeLater(aRunnable);
    }
  }

  public static void invokeAndWait(Runnable aRunnable) {
    if (EventQueue.isDispatchThread()) {
      aRunnable.run();
      return;
    }
    try {
      EventQueue.invokeAndWait(aRunnable);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}

/*
 * A background thread that, after 5 seconds without mouse input, starts a yaw rotation of the view
 * around aCenter through fAnimationManager and starts playback on the graph slider. A toolkit-wide
 * listener for mouse, motion and wheel events, and a listener for the frame being iconified, stop
 * the rotation, call sS and pause the slider when sR returns this animation, and reset
 * fLastAction. run polls once a second and hands fRunnable to r.f; die stops the rotation, removes
 * the mouse listener and makes the loop return.
 */
package samples.lucy.testdrive.addons.gpx.ui;

import com.luciad.gui.r;
import com.luciad.shape.b.aj;
import com.luciad.view.a.e;
import com.luciad.view.a.f;
import com.luciad.view.lightspeed.b.b;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.m.d;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class RotateAnimation extends Thread {

  /**
   * In milliseconds; with the one-second poll the rotation starts between 5 and about 6 seconds
   * after the last input.
   */
  private static final int DELAY_UNTIL_START = 5000;
  private static final double YAW_SPEED = -1.5;
  /**
   * Clicks, moves and wheel turns anywhere in the application count as activity; key presses do
   * not.
   */
  private static final long EVENT_MASK =
          AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_WHEEL_EVENT_MASK;

  final k_2 fView;
  final GraphApplicationPaneTool fGraphPane;
  final f fAnimation;
  /**
   * volatile because the listeners write it on the event thread while run reads it on this thread.
   */
  volatile long fLastAction;
  private volatile boolean fDie = false;
  final e fAnimationManager;
  final b fAnimationKey;
  private final AWTEventListener fListener;
  private final Runnable fRunnable;

  /**
   * Indicates the top level component of the main window of the application.
   * We will not perform the rotation animation while the application is iconified.
   */
  private final Frame fTopLevelComponent;

  public RotateAnimation(k_2 aView, aj aCenter, GraphApplicationPaneTool aGraphPane, Frame aTopLevelComponent) {
    fView = aView;
    fGraphPane = aGraphPane;
    fTopLevelComponent = aTopLevelComponent;
    // The idle time counts from the creation, so the rotation starts after the delay even when no
    // mouse or iconify event comes.
    fLastAction = System.currentTimeMillis();
    fAnimation = new d(fView).k(aCenter, YAW_SPEED, 0.0);

    fAnimationManager = e.ghg();
    fAnimationKey = fView.dge();
    fRunnable = new Runnable() {
      public void run() {
        // When fView.dfZ() returns null nothing starts; the loop's conditions still hold, so it
        // tries again a second later.
        if (fView.dfZ() == null) return;
        fAnimationManager.a(fAnimationKey, fAnimation);
        fGraphPane.getGraphSlider().play();
      }
    };
    fListener = new AWTEventListener() {
      public void eventDispatched(AWTEvent event) {
        if (fAnimation != null) {
          fAnimation.stop();
        }
        // sS and the pause run only when sR returns this very animation, so a different value
        // under the same key leaves them out.
        if (fAnimationManager.sR(fAnimationKey) == fAnimation) {
          fAnimationManager.sS(fAnimationKey);
          fGraphPane.getGraphSlider().pause();
        }
        // Any input restarts the idle count, even when no rotation was running.
        fLastAction = System.currentTimeMillis();
      }
    };
    Toolkit.getDefaultToolkit().addAWTEventListener(fListener, EVENT_MASK);

    if (fTopLevelComponent != null) {
      fTopLevelComponent.addWindowListener(new WindowAdapter() {
        @Override
        public void windowIconified(WindowEvent e) {
          if (fAnimation != null) {
            fAnimation.stop();
          }
          if (fAnimationManager.sR(fAnimationKey) == fAnimation) {
            fAnimationManager.sS(fAnimationKey);
            fGraphPane.getGraphSlider().pause();
          }
          fLastAction = System.currentTimeMillis();
        }
      });
    }
  }

  /**
   * The thread is not interrupted; the loop sees fDie after its current sleep, within about one
   * second.
   */
  public void die() {
    if (fAnimation != null) {
      fAnimation.stop();
    }
    Toolkit.getDefaultToolkit().removeAWTEventListener(fListener);
    fDie = true;

  }

  @Override
  public void run() {
    while (true) {
      try {
        Thread.sleep(1000);
        if (fDie) return;

        // Nothing starts while sR returns a value; e.g. last input at t=0 and a poll at t=5.3 s
        // gives 5300 >= 5000, so the rotation starts.
        if (fAnimationManager.sR(fAnimationKey) == null &&
            System.currentTimeMillis() - fLastAction >= DELAY_UNTIL_START) {

          // Do not start the animation if the top level component is iconified
          if (fTopLevelComponent == null || fTopLevelComponent.getState() != Frame.ICONIFIED) {
            r.f(fRunnable);
          }

        }
      } catch (InterruptedException e) {
        //ignore
      }
    }
  }
}

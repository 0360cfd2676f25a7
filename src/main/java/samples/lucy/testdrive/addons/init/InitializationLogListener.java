package samples.lucy.testdrive.addons.init;

import com.luciad.gui.r;
import com.luciad.lucy.c.g;
import com.luciad.lucy.c.q;
import com.luciad.lucy.c.u;
import com.luciad.util.M;
import com.luciad.util.logging.a;
import com.luciad.util.logging.c;

import java.lang.ref.WeakReference;

import javax.swing.JOptionPane;

/**
 * Remove annoying warning dialogs their loggers
 */
public class InitializationLogListener
    implements M {

  final q fWorkSpaceManager;

  // abuse of the logger based on content of message. What if the message changes and windows stops opening?
  private boolean fusionIssue = false;
  private static final a LOGGER = c.getLogger(InitializationLogListener.class);

  /**
   * Creates a new status listener
   *
   * @param aWorkspaceManager
   */
  public InitializationLogListener(q aWorkspaceManager) {
    fWorkSpaceManager = aWorkspaceManager;
    // The status listener holds this object only through a weak reference, so registering does not
    // keep it reachable from the workspace manager.
    fWorkSpaceManager.a(new MyWorkspaceManagerListener(this));
  }

  /**
   * {@inheritDoc}
   */
  public void out(String aMessage) {
    LOGGER.info(aMessage);
  }

  /**
   * {@inheritDoc}
   */
  public void fail(String aMessage) {
    LOGGER.error(aMessage);
  }

  /**
   * {@inheritDoc}
   */
  public void warn(String aMessage) {
    // The text is checked before it is logged, and the warning is still logged either way.
    evaluateWarn(aMessage);
    LOGGER.warn(aMessage);
  }

  /**
   * {@inheritDoc}
   */
  public void debug(String aMessage) {
    LOGGER.debug(aMessage);
  }

  /**
   * {@inheritDoc}
   */
  public void event(String aMessage) {
    LOGGER.info(aMessage);
  }

  /**
   * {@inheritDoc}
   */
  public void out(Object aContextObject, String aMessage) {
    LOGGER.info(aMessage);
  }

  /**
   * {@inheritDoc}
   */
  public void fail(Object aContextObject, String aMessage) {
    LOGGER.error(aMessage);
  }

  /**
   * {@inheritDoc}
   */
  public void warn(Object aContextObject, String aMessage) {
    evaluateWarn(aMessage);
    LOGGER.warn(aMessage);
  }

  /**
   * {@inheritDoc}
   */
  public void debug(Object aContextObject, String aMessage) {
    LOGGER.debug(aMessage);
  }

  /**
   * {@inheritDoc}
   */
  public void event(Object aContextObject, String aMessage) {
    LOGGER.info(aMessage);
  }

  /**
   * Any warning whose text contains this host name, anywhere, sets the flag; it stays set until
   * reset. A null message throws NullPointerException here.
   */
  private void evaluateWarn(String aMessage) {
    if (aMessage.contains("fusion-data.example")) {
      fusionIssue = true;
    }
  }

  /**
   * Called on status event ID 0 so that a warning seen before it no longer triggers the dialog.
   */
  final void reset() {
    fusionIssue = false;
  }

  /**
   * Shows the dialog on each status event with ID 1 while the flag is set. The flag is not cleared
   * here, so later ID 1 events show it again until an ID 0 event resets it.
   */
  final void showDialog() {
    if (fusionIssue) {
      r.invokeNowOrLater(new Runnable() {
        @Override
        public void run() {
          JOptionPane.showOptionDialog(
              fWorkSpaceManager.fLr().getParentComponent(),
              "The Fusion server could not be reached. \r\n" +
              "Lucy TestDrive requires an internet connection. Please check your internet connection.",
              "Could not get data from Fusion server",
              JOptionPane.DEFAULT_OPTION,
              JOptionPane.WARNING_MESSAGE,
              null, null, null);
        }
      });
    }
  }

  //Need a weak reference to the above to prevent a memory leak if this listener is removed from the workspace manager.
  static class MyWorkspaceManagerListener implements g {
    private final WeakReference<InitializationLogListener> logListenerReference;

    MyWorkspaceManagerListener(InitializationLogListener aLogListener) {
      logListenerReference = new WeakReference<InitializationLogListener>(aLogListener);
    }

    public void workspaceStatusChanged(u aEvent) {
      // The result is null once the log listener has been garbage collected.
      InitializationLogListener logListener = logListenerReference.get();
      if (logListener != null) {
        // Event IDs other than 0 and 1 are ignored.
        if (aEvent.getID() == 0) {
          logListener.reset();
        } else if (aEvent.getID() == 1) {
          logListener.showDialog();
        }
      } else {
        //Unregister if there is no log listener.
        aEvent.dlq().b(this);
      }
    }
  }

}

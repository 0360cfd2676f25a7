/*
 * Checks that a warning dialog about the data server shows once the environment has started, and
 * that later loads do not bring it back. The static start closes the dialog at once and keeps
 * whether it was showing, so the dialog is gone before either test runs.
 */
package samples.lucy.testdrive.addons.init;

import static org.junit.jupiter.api.Assertions.*;
import static samples.lucy.testdrive.TestDrive.onEdt;

import com.luciad.lucy.d;

import java.awt.Window;
import java.util.List;

import javax.swing.JDialog;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import samples.lucy.testdrive.TestDrive;

class InitializationLogListenerTest {
  static d sEnv;
  static boolean sDialogAtStart;

  @BeforeAll
  static void start() {
    sEnv = TestDrive.start();
    sDialogAtStart = closeDialog();
  }

  /**
   * Closes this program's Fusion dialog, and tells whether it was showing.
   */
  static boolean closeDialog() {
    return onEdt(() -> {
      // Only windows owned by the window that sEnv.Jx(0) returns are searched, and the first
      // showing one with this exact title is disposed.
      for (Window window : ((Window) sEnv.Jx(0)).getOwnedWindows()) {
        if (window.isShowing() && "Could not get data from Fusion server".equals(((JDialog) window).getTitle())) {
          window.dispose();
          return true;
        }
      }
      return false;
    });
  }

  @Test
  void fusionWarningWhileWorkspaceLoadsShowsDialogAtItsEnd() {
    assertTrue(sDialogAtStart);
  }

  @Test
  void statusZeroClearsTheWarningAndOtherWarningsShowNoDialog() {
    // Neither a different logged warning followed by an empty load, nor a load of a file that does
    // not exist, may leave the dialog showing.
    sEnv.dlq().fLr().warn("Could not reach http://fusion-data.example/earlier");
    sEnv.dlq().load(List.of());
    assertFalse(closeDialog());
    sEnv.dlq().load(List.of("missing.xyz"));
    assertFalse(closeDialog());
  }
}

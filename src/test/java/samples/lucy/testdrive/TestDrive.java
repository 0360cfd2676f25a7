package samples.lucy.testdrive;

import com.luciad.lucy.d;

import org.junit.jupiter.api.Assumptions;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.util.concurrent.Callable;

import samples.lucy.frontend.mapcentric.Main;

/**
 * Test helper: starts the program as TestDriveMain does, with the shipped add-ons file and cfg, and runs code on the
 * event dispatch thread.
 */
public final class TestDrive {

  private TestDrive() {
  }

  /**
   * Starts a new instance of the program and waits until its start-up events have been handled. Without a display
   * the calling tests are skipped.
   */
  public static d start(String... aArgs) {
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
    d env = Main.main(aArgs, new String[]{"-addons", "samples/testdrive/addons_testdrive.xml",
                                          "-properties", "samples/testdrive/testdrive.cfg"});
    onEdt(() -> null);
    return env;
  }

  public static <T> T onEdt(Callable<T> aCallable) {
    Object[] result = new Object[1];
    Exception[] failure = new Exception[1];
    try {
      EventQueue.invokeAndWait(() -> {
        try {
          result[0] = aCallable.call();
        } catch (Exception e) {
          failure[0] = e;
        }
      });
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    if (failure[0] != null) {
      throw new IllegalStateException(failure[0]);
    }
    @SuppressWarnings("unchecked") T value = (T) result[0];
    return value;
  }
}

package samples.lucy.testdrive;

import samples.lucy.frontend.mapcentric.Main;

/**
 * This class can be used to start an application for Mapcentric testdrives.
 * It automatically configures the application with appropriate add-ons.
 */
public class TestDriveMain {
  public TestDriveMain() {
  }

  /**
   * Passes the command-line arguments on together with fixed options naming the testdrive add-on
   * file and configuration file, so a plain start needs no extra options.
   */
  public static void main(String[] aArgs) {
    Main.main(
        aArgs,
        new String[]{"-addons", "samples/testdrive/addons_testdrive.xml", "-properties", "samples/testdrive/testdrive.cfg"});
  }
}

/*
 * Static helpers used by themes. One starts an animated move of a map's 3D camera to a given
 * location, distance, yaw and pitch; the other searches a theme and its decorator chain for a
 * theme of a requested type.
 */
package samples.lucy.testdrive.addons.themes;

import com.luciad.gui.r;
import com.luciad.shape.b.aj;
import com.luciad.util.logging.a;
import com.luciad.util.logging.c;
import com.luciad.view.a.e;
import com.luciad.view.lightspeed.k_2;

import samples.lucy.theme.AThemeDecorator;
import samples.lucy.theme.Theme;

public final class ThemeUtil {

  private static final a LOGGER = c.getLogger(ThemeUtil.class);

  private ThemeUtil() {
  }

  /**
   * The camera goal is set up inside a task that is handed to r.f. Any Throwable thrown while
   * getting the view or handing over the task is logged rather than rethrown.
   */
  public static void animatedFitWith3DCamera(final com.luciad.lucy.map.lightspeed.c aMap,
                                             final double aLocationX,
                                             final double aLocationY,
                                             final double aLocationZ,
                                             final double aDistance,
                                             final double aYaw,
                                             final double aPitch) {
    try {
      final k_2 view = aMap.dAh();
      Runnable task = new Runnable() {
        public void run() {
          CameraAnimation3D cameraAnimation3D = new CameraAnimation3D(view, 4.0);
          cameraAnimation3D.setGoalLocation(new aj(aLocationX, aLocationY, aLocationZ));
          cameraAnimation3D.setGoalDistance(aDistance);
          cameraAnimation3D.setGoalYaw(aYaw);
          cameraAnimation3D.setGoalPitch(aPitch);
          e.ghg().a(view.dge(), cameraAnimation3D);
        }
      };
      r.f(task);
    } catch (Throwable e) {
      // A null message gives just the prefix; a message x gives "Could not initialize 3D camera,
      // reason: x".
      String msg = "Could not initialize 3D camera" + (e.getMessage() == null ? "" : ", reason: " + e.getMessage());
      LOGGER.error(msg, e);
    }
  }

  /**
   * Find a {@link samples.lucy.theme.Theme} whose type is {@code aType}.
   * Searches in the decorator chain if any.
   *
   * @param aTheme input theme
   * @param aType  to find
   * @param <T>    inner returned type
   */
  public static <T extends Theme> T findDecoratedTheme(Theme aTheme, Class<T> aType) {
    if (aTheme == null) {
      return null;
    }
    // Returns the outermost match, because the chain is checked from aTheme inward and only
    // AThemeDecorator instances are unwrapped. A null theme, or a non-decorator that does not
    // match, gives null.
    if (aType.isAssignableFrom(aTheme.getClass())) {
      return aType.cast(aTheme);
    } else if (aTheme instanceof AThemeDecorator) {
      return findDecoratedTheme(((AThemeDecorator) aTheme).getDelegate(), aType);
    }
    return null;
  }
}

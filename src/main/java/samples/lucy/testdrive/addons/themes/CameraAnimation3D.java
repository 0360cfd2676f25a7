package samples.lucy.testdrive.addons.themes;

import com.luciad.shape.b.aj;
import com.luciad.view.A;
import com.luciad.view.a.a;
import com.luciad.view.lightspeed.b.i;
import com.luciad.view.lightspeed.k_2;

/**
 * Moves the 3D camera of a view from where it is when the animation starts to a goal location,
 * distance, yaw and pitch, easing in and out over the given number of seconds.
 */
public class CameraAnimation3D extends a {

  private final k_2 fView;
  private aj fGoalLocation;
  private double fGoalDistance;
  private double fGoalYaw;
  private double fGoalPitch;
  private aj fStartLocation;
  private double fStartDistance;
  private double fStartYaw;
  private double fStartPitch;

  public CameraAnimation3D(k_2 aView, double aDuration) {
    super(aDuration, (A) aView);
    fView = aView;
  }

  public void setGoalLocation(aj aLocation) {
    fGoalLocation = aLocation;
  }

  public void setGoalDistance(double aDistance) {
    fGoalDistance = aDistance;
  }

  public void setGoalYaw(double aYaw) {
    fGoalYaw = aYaw;
  }

  public void setGoalPitch(double aPitch) {
    fGoalPitch = aPitch;
  }

  @Override
  protected void setTimeImpl(double aTime) {
    // A switch to 2D during the animation leaves no camera to move.
    if (!(fView.dge() instanceof i camera)) {
      return;
    }
    if (fStartLocation == null) {
      fStartLocation = camera.getLocation();
      fStartDistance = camera.getDistance();
      fStartYaw = camera.getYaw();
      fStartPitch = camera.getPitch();
    }
    double t = Math.min(1.0, aTime / getDuration());
    // Smoothstep: slow at both ends, 0.5 at half time.
    t = t * t * (3 - 2 * t);
    // The yaw turns the short way round, e.g. from 350 to 10 over 20 degrees.
    double yawDelta = ((fGoalYaw - fStartYaw) % 360 + 540) % 360 - 180;
    camera.lookAt(new aj(mix(fStartLocation.getX(), fGoalLocation.getX(), t),
                         mix(fStartLocation.getY(), fGoalLocation.getY(), t),
                         mix(fStartLocation.getZ(), fGoalLocation.getZ(), t)),
                  mix(fStartDistance, fGoalDistance, t),
                  fStartYaw + yawDelta * t,
                  mix(fStartPitch, fGoalPitch, t));
  }

  private static double mix(double aFrom, double aTo, double aFraction) {
    return aFrom + (aTo - aFrom) * aFraction;
  }
}

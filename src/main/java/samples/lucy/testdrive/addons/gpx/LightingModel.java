package samples.lucy.testdrive.addons.gpx;

import com.luciad.view.lightspeed.k_2;

/**
 * The sun light of a view. In {@link Mode#TIME_OF_DAY} mode its direction follows the hour of the day: the sun
 * rises in the east at 6, stands highest in the south at 12 and sets in the west at 18.
 */
final class LightingModel {

  enum Mode {
    /** The light keeps its direction. */
    FIXED,
    /** The light direction follows {@link #setTimeOfDayLightOrientation(double)}. */
    TIME_OF_DAY
  }

  private static final double MAX_SUN_ELEVATION = 60;

  private final k_2 fView;
  private final Sun fSun = new Sun();
  private Mode fMode = Mode.FIXED;

  LightingModel(k_2 aView) {
    fView = aView;
    setSunPosition(180, MAX_SUN_ELEVATION);
  }

  void setMode(Mode aMode) {
    fMode = aMode;
  }

  void activate(k_2 aView) {
    aView.dfZ().gsu().a(fSun);
  }

  void setTimeOfDayLightOrientation(double aHours) {
    if (fMode == Mode.TIME_OF_DAY) {
      double hourAngle = (aHours - 12) * 15;
      setSunPosition(180 + hourAngle, MAX_SUN_ELEVATION * Math.cos(Math.toRadians(hourAngle)));
      fView.repaint();
    }
  }

  /**
   * Points the light from the sun at the given azimuth (degrees clockwise from north) and elevation (degrees above
   * the horizon) in the local east, north, up frame.
   */
  private void setSunPosition(double aAzimuth, double aElevation) {
    double az = Math.toRadians(aAzimuth);
    double el = Math.toRadians(aElevation);
    fSun.fDirection = new double[]{-Math.cos(el) * Math.sin(az), -Math.cos(el) * Math.cos(az), -Math.sin(el)};
  }

  /**
   * A directional light; its direction points from the sun to the ground.
   */
  static final class Sun extends com.luciad.view.lightspeed.j.b.c {
    double[] fDirection;
  }
}

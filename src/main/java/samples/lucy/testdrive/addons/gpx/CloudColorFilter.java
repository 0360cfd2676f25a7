/*
 * Turns any color into white whose alpha is the input's first channel, so {0.4, a, b, c} becomes
 * {1, 1, 1, 0.4}.
 */
package samples.lucy.testdrive.addons.gpx;

import com.luciad.util.v;

class CloudColorFilter implements v {
  @Override
  public void apply(final float[] aColor) {
    // Must be read before index 0 is overwritten.
    float alpha = aColor[0];
    aColor[2] = 1.0f;
    aColor[1] = 1.0f;
    aColor[0] = 1.0f;
    aColor[3] = alpha;
  }
}

/*
 * Formats a distance by multiplying it by a fixed scale and passing the product to a delegate;
 * parsing is not supported.
 */
package samples.lucy.testdrive.addons.gpx.graph;

import com.luciad.l.d;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

class ScaledDistanceLabelFormat extends Format {

  private final double fScale;
  private final d fDelegate;

  public ScaledDistanceLabelFormat(double aScale, d aDelegate) {
    fScale = aScale;
    fDelegate = aDelegate;
  }

  @Override
  public StringBuffer format(Object aDistance, StringBuffer aToAppendTo, FieldPosition aPos) {
    // Any Number is accepted. With a scale of 1000, the value 2.5 is passed on as 2500.0.
    double originalDistance = ((Number) aDistance).doubleValue();

    double scaledDistance = fScale * originalDistance;

    return fDelegate.format(Double.valueOf(scaledDistance), aToAppendTo, aPos);
  }

  @Override
  public Object parseObject(String source, ParsePosition pos) {
    throw new UnsupportedOperationException();
  }
}

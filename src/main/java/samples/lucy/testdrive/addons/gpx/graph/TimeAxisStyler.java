/*
 * Styles the time axis. The current value goes through CurrentValueProvider as a vertical line
 * through the view's centre. Tick marks are generated in Calendar millisecond steps across the
 * axis bounds, and their positions are normalized to that range.
 */
package samples.lucy.testdrive.addons.gpx.graph;

import com.luciad.util.K;
import com.luciad.view.lightspeed.k.c.h;
import com.luciad.view.lightspeed.r;

import java.util.Calendar;
import java.util.List;

import samples.lucy.testdrive.graph.model.AxisModel.AxisLine;
import samples.lucy.testdrive.graph.model.AxisModel.CurrentValueLine;
import samples.lucy.testdrive.graph.view.styling.XAxisStyler;
import samples.lucy.testdrive.util.NormalizationUtil;

class TimeAxisStyler extends XAxisStyler {

  private final CurrentValueProvider fCurrentValueProvider = new CurrentValueProvider();

  public TimeAxisStyler() {
  }

  @Override
  protected void style(CurrentValueLine aCurrentValueLine, h aSFCTBuilder, r aPaintContext) {
    if (isCurrentValueEnabled()) {
      aSFCTBuilder.object(aCurrentValueLine)
                  .geometry(fCurrentValueProvider)
                  .styles(getCurrentValueStyles())
                  .submit();
    }
  }

  @Override
  protected void getTickMarksSFCT(AxisLine aModel, List<Object> aResult) {
    K bounds = getAxisBounds();
    double delta = getTickMarkDelta();
    double start = bounds.gdq();
    double end = bounds.gdr();

    // NaN or infinite bounds produce no tick marks at all.
    if (!Double.isNaN(start) && !Double.isInfinite(start) && !Double.isNaN(end) && !Double.isInfinite(end)) {

      long currentTime = (long) start;
      Calendar cal = Calendar.getInstance();
      cal.setTimeInMillis(currentTime);

      // Starting at the lower bound, time advances by delta milliseconds, cast to int. With bounds
      // 0 to 10000 and a delta of 2500, ticks fall at 0, 2500, 5000 and 7500. The end itself gets
      // no tick because the test is strict.
      while (currentTime < end) {
        aResult.add(createTickMark(NormalizationUtil.normalize(currentTime, start, end)));

        cal.add(Calendar.MILLISECOND, (int) delta);
        currentTime = cal.getTimeInMillis();
      }
    }
  }
}

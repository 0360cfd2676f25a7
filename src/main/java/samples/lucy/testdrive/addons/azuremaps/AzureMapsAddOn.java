/*
 * Add-on whose only added behavior is to hand a new AddDataListener to the M instance the
 * application returns, after the base preferences add-on has plugged in.
 */
package samples.lucy.testdrive.addons.azuremaps;

import com.luciad.lucy.addons.ALcyPreferencesAddOn;
import com.luciad.lucy.d;
import com.luciad.lucy.map.lightspeed.M;
import com.luciad.lucy.util.d_2;
import com.luciad.util.logging.a;
import com.luciad.util.logging.c;

/**
 * Add-on that adds Azure Maps base layer.
 */
public class AzureMapsAddOn extends ALcyPreferencesAddOn {

  /**
   * Package-visible so AddDataListener can log decode failures under this add-on's name.
   */
  static final a LOGGER = c.getLogger(AzureMapsAddOn.class);

  public AzureMapsAddOn() {
    super(d_2.getLongPrefix(AzureMapsAddOn.class), d_2.getShortPrefix(AzureMapsAddOn.class));
  }

  @Override
  public void plugInto(d app) {
    super.plugInto(app);
    final M manager = app.X(M.class);
    manager.a(new AddDataListener());
  }
}

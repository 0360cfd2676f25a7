package samples.lucy.testdrive.addons.overlaybuttons;

import com.luciad.lucy.addons.a;
import com.luciad.lucy.d;

/**
 * Registers an OverlayButtonsManager, which shows OverlayButton objects on the map.
 */
public class OverlayButtonsAddOn extends a {

  private OverlayButtonsManager fManager;

  @Override
  public void plugInto(d aApplication) {
    fManager = new OverlayButtonsManager(aApplication);
    aApplication.hl(fManager);
  }

  @Override
  public void unplugFrom(d aApplication) {
    // Removes the manager created in plugInto; if plugInto never ran, fManager is null here.
    aApplication.hm(fManager);
  }
}

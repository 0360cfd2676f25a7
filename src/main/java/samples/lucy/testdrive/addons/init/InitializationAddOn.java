package samples.lucy.testdrive.addons.init;

import com.luciad.lucy.addons.a;
import com.luciad.lucy.c.q;
import com.luciad.lucy.d;

/**
 * Custom Lucy addon which alters Lucy's behavior in some annoying situations.
 */
public class InitializationAddOn extends a {

  /**
   * {@inheritDoc}
   */
  public void plugInto(d aApplication) {
    q workSpaceManager = aApplication.dlq();
    // Routes log output through InitializationLogListener, which also registers itself for
    // workspace status events.
    workSpaceManager.fLr().setLogListener(new InitializationLogListener(workSpaceManager));
  }

  /**
   * {@inheritDoc}
   */
  public void unplugFrom(d aApplication) {
  }
}

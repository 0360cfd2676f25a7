// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.addons;

import com.luciad.lucy.d;

public abstract class a {
  public abstract void plugInto(d aEnv);

  public abstract void unplugFrom(d aEnv);
}

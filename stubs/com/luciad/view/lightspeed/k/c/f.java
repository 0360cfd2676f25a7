// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.k.c;

import java.util.Collection;

public abstract class f extends m {
  public abstract void style(Collection<?> aObjects, b aBuilder, com.luciad.view.lightspeed.r aContext);

  @Override
  public void style(Collection<?> aObjects, h aBuilder, com.luciad.view.lightspeed.r aContext) {
    if (aBuilder instanceof b) {
      style(aObjects, (b) aBuilder, aContext);
    }
  }
}

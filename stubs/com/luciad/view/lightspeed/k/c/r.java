// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.k.c;

import com.luciad.util.p;

import java.util.Collection;

public interface r {
  void style(Collection<?> aObjects, h aBuilder, com.luciad.view.lightspeed.r aContext);

  void addStyleChangeListener(p aListener);
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.k.c;

import com.luciad.view.lightspeed.k.e;

import java.util.Collection;

public class C extends m {
  private final e[] fStyles;

  public C(e... aStyles) {
    fStyles = aStyles;
  }

  @Override
  public void style(Collection<?> aObjects, h aBuilder, com.luciad.view.lightspeed.r aContext) {
    aBuilder.objects(aObjects).styles(fStyles).submit();
  }
}

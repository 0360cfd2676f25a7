// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.k.c;

import com.luciad.view.lightspeed.k.e;

import java.util.Collection;

public class x extends f {
  private e[] fStyles = {};
  private com.luciad.view.lightspeed.f.a.e fAlgorithm;

  public static x gFj() {
    return new x();
  }

  public x h(e[] aStyles) {
    fStyles = aStyles;
    return this;
  }

  public x d(com.luciad.view.lightspeed.f.a.e aAlgorithm) {
    fAlgorithm = aAlgorithm;
    return this;
  }

  public x gFm() {
    return this;
  }

  @Override
  public void style(Collection<?> aObjects, b aBuilder, com.luciad.view.lightspeed.r aContext) {
    for (Object object : aObjects) {
      aBuilder.tx(object).g(fStyles).b(fAlgorithm).submit();
    }
  }
}

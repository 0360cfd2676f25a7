// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.util.a;

import com.luciad.model.m;
import com.luciad.view.A;
import com.luciad.view.s;

public class a extends c {
  private final Object fDomainObject;

  public a(m aModel, s aLayer, A aView, Object aDomainObject) {
    super(aModel, aLayer, aView);
    fDomainObject = aDomainObject;
  }

  public Object getDomainObject() {
    return fDomainObject;
  }
}

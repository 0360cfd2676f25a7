// Stand-in for the host framework: only the members this project calls.
package com.luciad.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;

public class bc extends java.util.EventObject {
  private final Collection<Object> fSelected;

  public bc(Object aSource, Collection<?> aSelected) {
    super(aSource);
    fSelected = new ArrayList<>(aSelected);
  }

  public bc dNG() {
    return this;
  }

  public Enumeration<Object> selectedObjects() {
    return Collections.enumeration(fSelected);
  }
}

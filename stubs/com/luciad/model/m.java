// Stand-in for the host framework: only the members this project calls.
package com.luciad.model;

import java.util.Enumeration;

public interface m {
  ILcdModelReference getModelReference();

  r getModelDescriptor();

  Enumeration elements();

  void removeElement(Object aElement, int aEventMode);

  void fireCollectedModelChanges();

  void addModelListener(u aListener);

  void dispose();
}

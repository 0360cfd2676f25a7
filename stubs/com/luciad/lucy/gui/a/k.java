// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.gui.a;

public interface k {
  boolean canCreateCustomizerPanel(Object aObject);

  j createCustomizerPanel(Object aObject);
}

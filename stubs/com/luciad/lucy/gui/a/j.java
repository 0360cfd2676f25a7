// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.gui.a;

// A customizer panel (a Swing component): shows an object, Apply writes the edits back. Its "Name" value is its title.
public interface j {
  void setObject(Object aObject);

  boolean applyChanges();

  Object getValue(String aKey);
}

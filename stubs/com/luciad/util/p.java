// Stand-in for the host framework: only the members this project calls.
package com.luciad.util;

public interface p extends java.util.EventListener {
  void stateChanged(am aEvent);
}

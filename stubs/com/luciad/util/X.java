// Stand-in for the host framework: only the members this project calls.
package com.luciad.util;

public interface X extends java.util.EventListener {
  void selectionChanged(bc aEvent);
}

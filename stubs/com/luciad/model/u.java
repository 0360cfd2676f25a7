// Stand-in for the host framework: only the members this project calls.
package com.luciad.model;

public interface u extends java.util.EventListener {
  void modelChanged(V aEvent);
}

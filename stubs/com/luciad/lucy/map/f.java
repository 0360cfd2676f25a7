// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.map;

public interface f<V, L> {
  void mapManagerChanged(S<? extends V, ? extends L> aEvent);
}

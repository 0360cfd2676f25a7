// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.map;

import java.awt.Container;

public interface e<V, L> {
  V dAh();

  Container dOY();
}

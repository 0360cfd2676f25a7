// Stand-in for the host framework: only the members this project calls.
package com.luciad.gui.swing;

public enum O {
  // Place in halves of the free room (0 left/top, 1 middle, 2 right/bottom); -1 fills the container.
  mus(0, 0), muu(2, 2), muw(0, 2), muz(1, 1), muA(-1, -1);

  final int fX;
  final int fY;

  O(int aX, int aY) {
    fX = aX;
    fY = aY;
  }
}

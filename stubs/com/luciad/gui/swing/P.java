// Stand-in for the host framework: only the members this project calls.
package com.luciad.gui.swing;

public enum P {
  // Components sharing a place are stacked top to bottom (without it, left to right).
  muE
}

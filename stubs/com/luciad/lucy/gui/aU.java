// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.gui;

import com.luciad.gui.e;

public class aU {
  final e fAction;
  final String[] fLabels;

  aU(e aAction, String[] aLabels) {
    fAction = aAction;
    fLabels = aLabels;
  }
}

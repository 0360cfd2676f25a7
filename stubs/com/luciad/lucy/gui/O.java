// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.gui;

import com.luciad.gui.e;

import java.awt.Component;

public interface O {
  // Adds an item for the action, grouped under the given labels (none: a plain item).
  void insertAction(e aAction, String... aLabels);

  Component getComponent();
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.LinkedHashMap;
import java.util.Map;

public class bj {
  private final Map<Component, GridBagConstraints> fCells = new LinkedHashMap<>();
  private int fRow = -1;

  public static bj fII() {
    return new bj();
  }

  public bj fIJ() {
    fRow++;
    return this;
  }

  public bj g(Component aLabel, Component aField) {
    return pair(aLabel, aField, 0);
  }

  public bj h(Component aLabel, Component aField) {
    return pair(aLabel, aField, 2);
  }

  public bj fIK() {
    return this;
  }

  private bj pair(Component aLabel, Component aField, int aColumn) {
    Insets insets = new Insets(2, 4, 2, 4);
    fCells.put(aLabel, new GridBagConstraints(aColumn, fRow, 1, 1, 0, 0, GridBagConstraints.WEST,
                                              GridBagConstraints.NONE, insets, 0, 0));
    fCells.put(aField, new GridBagConstraints(aColumn + 1, fRow, 1, 1, 1, 0, GridBagConstraints.WEST,
                                              GridBagConstraints.HORIZONTAL, insets, 0, 0));
    return this;
  }

  public void populate(Container aContainer) {
    aContainer.setLayout(new GridBagLayout());
    fCells.forEach(aContainer::add);
  }
}

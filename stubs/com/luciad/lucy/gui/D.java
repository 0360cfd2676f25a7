// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.gui;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JPanel;

public class D extends JPanel {
  public D() {
    super(new BorderLayout());
  }

  public Container getAppContentPane() {
    return this;
  }
}

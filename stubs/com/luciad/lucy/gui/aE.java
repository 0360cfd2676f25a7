// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.gui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class aE {
  public static aE fIF() {
    return new aE();
  }

  public Component Vy(String aName) {
    JPanel panel = new JPanel(new BorderLayout(4, 0));
    panel.add(new JLabel(aName), BorderLayout.WEST);
    panel.add(new JSeparator(), BorderLayout.CENTER);
    return panel;
  }
}

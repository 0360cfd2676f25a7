// Stand-in for the host framework: only the members this project calls.
package com.luciad.format.azuremaps.a;

import com.luciad.view.lightspeed.h;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class d {
  public d(h aView) {
  }

  public JComponent JT() {
    JLabel label = new JLabel("Azure Maps");
    label.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 14));
    label.setForeground(Color.WHITE);
    return label;
  }
}

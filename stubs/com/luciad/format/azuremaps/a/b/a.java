// Stand-in for the host framework: only the members this project calls.
package com.luciad.format.azuremaps.a.b;

import com.luciad.view.lightspeed.h;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class a {
  public a(h aView) {
  }

  public JComponent JT() {
    JLabel label = new JLabel("\u00a9 Azure Maps");
    label.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 10));
    label.setForeground(Color.WHITE);
    return label;
  }
}

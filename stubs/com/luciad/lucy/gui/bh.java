// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.gui;

import com.luciad.gui.e;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public class bh implements O {
  private final List<aU> fItems = new ArrayList<>();
  private final JToolBar fToolBar = new JToolBar();
  private boolean fAutoHide;

  public bh() {
    fToolBar.setFloatable(false);
  }

  public void insertAction(e aAction, String... aLabels) {
    fItems.add(new aU(aAction, aLabels));
    build();
  }

  public Component getComponent() {
    return fToolBar;
  }

  // With auto-hide, the tool bar is hidden while it has no items.
  public void setAutoHide(boolean aAutoHide) {
    fAutoHide = aAutoHide;
    build();
  }

  private void build() {
    fToolBar.removeAll();
    Map<List<String>, List<aU>> groups = new LinkedHashMap<>();
    for (aU item : fItems) {
      groups.computeIfAbsent(Arrays.asList(item.fLabels), k -> new ArrayList<>()).add(item);
    }
    groups.forEach((labelList, itemList) -> {
      String[] labels = labelList.toArray(new String[0]);
      aU[] items = itemList.toArray(new aU[0]);
      Container container = createItemContainer(labels, items);
      for (aU item : items) {
        container.add(createItem(item.fAction, item, labels, items));
      }
      fToolBar.add(container);
    });
    fToolBar.setVisible(!fAutoHide || !fItems.isEmpty());
    fToolBar.revalidate();
    fToolBar.repaint();
  }

  protected Container createItemContainer(String[] aLabels, aU[] aItems) {
    JPanel container = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
    container.setOpaque(false);
    if (aLabels.length > 0) {
      container.add(new JLabel(String.join(" / ", aLabels)));
    }
    return container;
  }

  protected Component createItem(e aAction, aU aItem, String[] aLabels, aU[] aItems) {
    JButton button = new JButton(aAction);
    button.setFocusable(false);
    return button;
  }
}

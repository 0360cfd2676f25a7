// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.gui;

import com.luciad.lucy.d;
import com.luciad.lucy.util.e.a;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.RootPaneContainer;

public abstract class l {
  private final a fProperties;
  private final String fShortPrefix;
  private d fLucyEnv;
  private D fApplicationPane;

  public l(a aProperties, String aLongPrefix, String aShortPrefix) {
    fProperties = aProperties;
    fShortPrefix = aShortPrefix;
  }

  public void plugInto(d aLucyEnv) {
    fLucyEnv = aLucyEnv;
  }

  public d getLucyEnv() {
    return fLucyEnv;
  }

  public a getProperties() {
    return fProperties;
  }

  public String getShortPrefix() {
    return fShortPrefix;
  }

  public D getApplicationPane() {
    return fApplicationPane;
  }

  protected abstract Component createContent();

  protected D createApplicationPane() {
    D pane = new D();
    pane.getAppContentPane().add(createContent());
    return pane;
  }

  protected void applicationPaneDisposing() {
  }

  // Docks the pane in a row along the bottom third of the main frame, or disposes it.
  public void setApplicationPaneActive(boolean aActive) {
    if (aActive && fApplicationPane == null) {
      fApplicationPane = createApplicationPane();
      Container content = ((RootPaneContainer) fLucyEnv.Jx(0)).getContentPane();
      Container dock = (Container) ((BorderLayout) content.getLayout()).getLayoutComponent(BorderLayout.SOUTH);
      if (dock == null) {
        dock = new Box(BoxLayout.X_AXIS) {
          @Override
          public Dimension getPreferredSize() {
            return new Dimension(super.getPreferredSize().width, getParent().getHeight() / 3);
          }
        };
        content.add(dock, BorderLayout.SOUTH);
      }
      dock.add(fApplicationPane);
      content.revalidate();
      content.repaint();
    } else if (!aActive && fApplicationPane != null) {
      applicationPaneDisposing();
      Container dock = fApplicationPane.getParent();
      dock.remove(fApplicationPane);
      dock.revalidate();
      dock.repaint();
      fApplicationPane = null;
    }
  }
}

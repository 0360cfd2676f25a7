// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.addons.previewer;

import com.luciad.lucy.addons.a;
import com.luciad.lucy.d;
import com.luciad.lucy.gui.l;
import com.luciad.lucy.util.j;

import java.awt.Component;

import javax.swing.JLabel;

public class TLcyPreviewAddOn extends a {
  private l fTool;
  private boolean fActive;

  @Override
  public void plugInto(d aEnv) {
    fTool = new l(new j(), "Preview", "TLcyPreviewAddOn.") {
      @Override
      protected Component createContent() {
        return new JLabel("Nothing to preview", JLabel.CENTER);
      }
    };
    fTool.plugInto(aEnv);
    setApplicationPaneActive(true);
  }

  @Override
  public void unplugFrom(d aEnv) {
    setApplicationPaneActive(false);
  }

  public boolean isApplicationPaneActive() {
    return fActive;
  }

  public void setApplicationPaneActive(boolean aActive) {
    fActive = aActive;
    fTool.setApplicationPaneActive(aActive);
  }
}

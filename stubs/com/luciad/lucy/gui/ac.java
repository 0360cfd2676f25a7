// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.gui;

import com.luciad.gui.e;
import com.luciad.lucy.util.e.a;

import javax.swing.Action;

public final class ac {
  // Puts the action on the bar under the labels (null: none). Without a name, the action is named by the
  // property "<its LuciadMapActionID>.name", else by that ID.
  public static void a(e aAction, String[] aLabels, O aBar, a aProperties) {
    if (aAction.getValue(Action.NAME) == null) {
      String id = String.valueOf(aAction.getValue("LuciadMapActionID"));
      aAction.putValue(Action.NAME, aProperties.aL(id + ".name", id));
    }
    aBar.insertAction(aAction, aLabels == null ? new String[0] : aLabels);
  }
}

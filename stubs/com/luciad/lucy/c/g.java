// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.c;

public interface g {
  void workspaceStatusChanged(u aEvent);
}

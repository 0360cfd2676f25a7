// Stand-in for the host framework: only the members this project calls.
package com.luciad.model;

public class aa implements r {
  private final String fDisplayName;

  public aa(String aSourceName, String aTypeName, String aDisplayName) {
    fDisplayName = aDisplayName;
  }

  public String getDisplayName() {
    return fDisplayName;
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed;

public final class T {
  public static O grP() {
    return new O();
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.f.a;

public enum u {
  WFi, WFk
}

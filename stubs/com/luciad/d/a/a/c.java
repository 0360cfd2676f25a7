// Stand-in for the host framework: only the members this project calls.
package com.luciad.d.a.a;

public enum c {
  mFi
}

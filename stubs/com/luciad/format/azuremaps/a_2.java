// Stand-in for the host framework: only the members this project calls.
package com.luciad.format.azuremaps;

public enum a_2 {
  fmc
}

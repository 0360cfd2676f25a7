// Stand-in for the host framework: only the members this project calls.
package com.luciad.l;

import com.luciad.util.bf;

public class l extends d {
  public l(bf aUnit) {
    super(aUnit);
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.map.lightspeed;

import com.luciad.view.lightspeed.h;
import com.luciad.view.lightspeed.k_2;

public class d extends c {
  public d(com.luciad.lucy.d aLucyEnv, h aView) {
    super(aLucyEnv, aView);
  }

  public k_2 bfG() {
    return dAh();
  }
}

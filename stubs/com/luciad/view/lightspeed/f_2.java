// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed;

public interface f_2 {
  void preRender(k_2 aView, l aContext);
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.layer;

public enum q {
  WHO, WHP, WHR
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed;

import com.luciad.view.c.a.c;

public class l extends com.luciad.view.c.a.l {
  public static final int Wer = 0;

  public l(c aGL) {
    super(aGL);
  }
}

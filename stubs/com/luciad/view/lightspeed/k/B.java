// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.k;

public class B implements e {
  double fMinWidth;
  double fMaxWidth = 1;
  o fMode;

  public static B gCv() {
    return new B();
  }

  public B rn(double aWidth) {
    fMinWidth = aWidth;
    return this;
  }

  public B ro(double aWidth) {
    fMaxWidth = aWidth;
    return this;
  }

  public B i(o aMode) {
    fMode = aMode;
    return this;
  }

  public B gCx() {
    return this;
  }
}

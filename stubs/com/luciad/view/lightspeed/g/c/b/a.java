// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.g.c.b;

import com.luciad.view.lightspeed.k.e;
import com.luciad.view.lightspeed.r;

public abstract class a implements e {
  public abstract String[] getText(Object aObject, Object aSubLabel, r aContext);
}

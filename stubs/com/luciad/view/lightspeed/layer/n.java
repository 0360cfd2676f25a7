// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.layer;

import com.luciad.model.m;
import com.luciad.view.lightspeed.k.c.r;

import java.util.Map;

public class n extends p {
  public n(m aModel, q aType, Map<T, r> aBodyStylers, Map<T, r> aLabelStylers) {
    super(aModel, aType, aBodyStylers, aLabelStylers, null);
  }
}

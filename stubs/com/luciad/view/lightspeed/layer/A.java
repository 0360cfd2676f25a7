// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.layer;

import com.luciad.model.m;
import com.luciad.view.lightspeed.k.c.r;

import java.util.Map;

public class A extends p {
  public A(m aModel, q aType, Map<T, r> aBodyStylers, Map<T, r> aLabelStylers, com.luciad.util.A aFilter) {
    super(aModel, aType, aBodyStylers, aLabelStylers, aFilter);
  }
}

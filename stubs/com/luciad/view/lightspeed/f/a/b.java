// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.f.a;

import com.luciad.shape.D;
import com.luciad.shape.b.aj;
import com.luciad.shape.b.x;
import com.luciad.shape.shape2D.aO;
import com.luciad.util.aL;
import com.luciad.view.lightspeed.f.i;
import com.luciad.view.lightspeed.g.c.b_2;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.layer.T;
import com.luciad.view.lightspeed.r;

import java.awt.geom.Dimension2D;

// Offers the locations calculateLocation gives for the indices below getMaxLocationCount.
public abstract class b extends a_2 {
  public abstract int getMaxLocationCount(b_2 aLabel, T aState, f aLabeler, k_2 aView);

  public abstract double calculateLocation(int aIndex, b_2 aLabel, D aLocation, Dimension2D aSize, r aContext, x aResult) throws aL;

  @Override
  public i getLocation(b_2 aLabel, int aIndex, com.luciad.view.lightspeed.f.b.b aContext, T aState, f aLabeler, k_2 aView) {
    x result = new aj();
    try {
      calculateLocation(aIndex, aLabel, new aO(aLabeler.fAnchor.getX(), aLabeler.fAnchor.getY()), aLabeler.fSize, aContext.getContext(), result);
    } catch (aL ex) {
      return null;
    }
    return new i(result.getX(), result.getY(), aLabeler.fSize.width, aLabeler.fSize.height);
  }
}

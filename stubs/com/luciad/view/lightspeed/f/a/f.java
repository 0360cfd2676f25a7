// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.f.a;

import com.luciad.shape.shape2D.v;
import com.luciad.view.lightspeed.f.i;
import com.luciad.view.lightspeed.g.c.a.d;
import com.luciad.view.lightspeed.g.c.b_2;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.layer.T;
import com.luciad.view.lightspeed.layer.p;
import com.luciad.view.lightspeed.r;

import java.awt.Dimension;
import java.awt.geom.Point2D;

// Labels one object: its anchor in view pixels and the size of its label.
public class f {
  final Point2D fAnchor;
  final Dimension fSize;

  public f(Point2D aAnchor, Dimension aSize) {
    fAnchor = aAnchor;
    fSize = aSize;
  }

  public i center() {
    return new i(fAnchor.getX() - fSize.width / 2.0, fAnchor.getY() - fSize.height / 2.0, fSize.width, fSize.height);
  }

  // Gives the label's size, and as offset the half height.
  public d c(p aLayer, k_2 aView) {
    return new d() {
      @Override
      public void a(b_2 aLabel, T aState, r aContext, Dimension aResult) {
        aResult.setSize(fSize);
      }

      @Override
      public void a(b_2 aLabel, Dimension aSize, T aState, r aContext, v aResult) {
        aResult.move2D(0, aSize.height / 2.0);
      }
    };
  }
}

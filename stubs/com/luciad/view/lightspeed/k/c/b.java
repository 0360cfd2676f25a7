// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.k.c;

import com.luciad.shape.D;
import com.luciad.view.lightspeed.f.a.u;
import com.luciad.view.lightspeed.f.i;
import com.luciad.view.lightspeed.g.c.b_2;
import com.luciad.view.lightspeed.k.e;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.layer.T;
import com.luciad.view.lightspeed.layer.p;

import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// Collects the labels the label stylers submit; paint(..) places and draws them.
public class b extends h {
  public b(p aLayer, T aState) {
    super(aLayer, aState);
  }

  public b tx(Object aObject) {
    object(aObject);
    return this;
  }

  public b tw(Object aSubLabel) {
    fSubLabel = aSubLabel;
    return this;
  }

  public b hF(List<? extends e> aStyles) {
    styles(aStyles);
    return this;
  }

  public b g(e... aStyles) {
    return hF(Arrays.asList(aStyles));
  }

  public b aN(D aAnchor) {
    fAnchor = aAnchor;
    return this;
  }

  public b a(int aOffset, u aPosition) {
    fOffset = aOffset;
    fPosition = aPosition;
    return this;
  }

  public b b(com.luciad.view.lightspeed.f.a.e aAlgorithm) {
    fAlgorithm = aAlgorithm;
    return this;
  }

  public b b(k aGeometry) {
    geometry(aGeometry);
    return this;
  }

  @Override
  public void paint(com.luciad.view.lightspeed.r aContext) {
    k_2 view = aContext.getView();
    com.luciad.view.lightspeed.f.b.b layerContext = new com.luciad.view.lightspeed.f.b.b(aContext);
    for (h entry : fSubmitted) {
      for (Object object : entry.fObjects) {
        Point2D anchor;
        if (entry.fAnchor != null) {
          anchor = view.toScreen(entry.fAnchor.getX(), entry.fAnchor.getY());
        } else {
          boolean[] pixels = {false};
          List<Object> geometries = entry.geometries(Collections.singletonList(object), aContext, pixels);
          anchor = geometries.isEmpty() ? null : e.anchor(geometries.get(0), view, pixels[0]);
        }
        Dimension size = e.label(aContext, entry.fStyles, object, entry.fSubLabel, null, null);
        if (anchor == null || size.width == 0) {
          continue;
        }
        i placement;
        if (entry.fAlgorithm != null) {
          placement = entry.fAlgorithm.place(new b_2(fLayer, object, entry.fSubLabel), fState,
                                             new com.luciad.view.lightspeed.f.a.f(anchor, size), layerContext);
        } else {
          double x = anchor.getX() - size.width / 2.0;
          double y = anchor.getY() - size.height / 2.0;
          if (entry.fPosition == u.WFk) {
            y = anchor.getY() - entry.fOffset - size.height;
          } else if (entry.fPosition == u.WFi) {
            x = anchor.getX() + entry.fOffset;
          }
          placement = new i(x, y, size.width, size.height);
          layerContext.place(placement, true);
        }
        if (placement != null) {
          e.label(aContext, entry.fStyles, object, entry.fSubLabel, anchor, placement);
        }
      }
    }
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.k.c;

import com.luciad.view.lightspeed.k.e;
import com.luciad.view.lightspeed.layer.T;
import com.luciad.view.lightspeed.layer.p;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

// Collects what the stylers submit; paint(..) draws it.
public class h {
  final p fLayer;
  final T fState;
  final List<h> fSubmitted = new ArrayList<>();
  Collection<?> fObjects = Collections.emptyList();
  k fGeometry;
  List<e> fStyles = Collections.emptyList();
  Object fSubLabel;
  com.luciad.shape.D fAnchor;
  int fOffset;
  com.luciad.view.lightspeed.f.a.u fPosition;
  com.luciad.view.lightspeed.f.a.e fAlgorithm;

  public h(p aLayer, T aState) {
    fLayer = aLayer;
    fState = aState;
  }

  public h object(Object aObject) {
    return objects(Collections.singletonList(aObject));
  }

  public h objects(Collection<?> aObjects) {
    fObjects = aObjects;
    return this;
  }

  public h geometry(k aGeometry) {
    fGeometry = aGeometry;
    return this;
  }

  public h styles(List<? extends e> aStyles) {
    fStyles = new ArrayList<>(aStyles);
    return this;
  }

  public h styles(e... aStyles) {
    return styles(Arrays.asList(aStyles));
  }

  public h style(e aStyle) {
    return styles(aStyle);
  }

  public void submit() {
    h entry = new h(fLayer, fState);
    entry.fObjects = new ArrayList<>(fObjects);
    entry.fGeometry = fGeometry;
    entry.fStyles = fStyles;
    entry.fSubLabel = fSubLabel;
    entry.fAnchor = fAnchor;
    entry.fOffset = fOffset;
    entry.fPosition = fPosition;
    entry.fAlgorithm = fAlgorithm;
    fSubmitted.add(entry);
    fObjects = Collections.emptyList();
    fGeometry = null;
    fStyles = Collections.emptyList();
    fSubLabel = null;
    fAnchor = null;
    fPosition = null;
    fAlgorithm = null;
  }

  // The geometries of the objects, in view pixels when aPixels[0] is set, else in model coordinates.
  List<Object> geometries(Collection<?> aObjects, com.luciad.view.lightspeed.r aContext, boolean[] aPixels) {
    List<Object> result = new ArrayList<>();
    for (Object object : aObjects) {
      if (fGeometry == null) {
        result.add(object);
      } else {
        fGeometry.fReference = fLayer.getModel().getModelReference();
        fGeometry.getStyleTargetsSFCT(object, aContext, result);
        aPixels[0] = fGeometry.getStyleTargetReference(aContext) == null;
      }
    }
    return result;
  }

  public void paint(com.luciad.view.lightspeed.r aContext) {
    for (h entry : fSubmitted) {
      boolean[] pixels = {false};
      List<Object> geometries = entry.geometries(entry.fObjects, aContext, pixels);
      e.paint(aContext.getGraphics(), aContext.getView(), pixels[0], geometries, entry.fStyles);
    }
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.f.b;

import com.luciad.view.lightspeed.r;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

// The labeling state of one layer paint: its paint context and the boxes of the labels placed so far.
public class b {
  private final r fContext;
  private final List<Rectangle2D> fPlaced = new ArrayList<>();

  public b(r aContext) {
    fContext = aContext;
  }

  public r getContext() {
    return fContext;
  }

  // Takes the box unless it overlaps a placed one and overlap is not allowed.
  public boolean place(Rectangle2D aBox, boolean aAllowOverlap) {
    if (!aAllowOverlap && fPlaced.stream().anyMatch(aBox::intersects)) {
      return false;
    }
    return fPlaced.add(aBox);
  }
}

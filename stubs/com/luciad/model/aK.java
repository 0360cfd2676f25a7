// Stand-in for the host framework: only the members this project calls.
package com.luciad.model;

import com.luciad.shape.L;
import com.luciad.shape.i;
import com.luciad.shape.shape2D.aq;

import java.util.Collections;

public class aK extends E {
  public aK(ILcdModelReference aReference, r aDescriptor) {
    super(aReference, aDescriptor);
  }

  public i getBounds() {
    double minX = Double.POSITIVE_INFINITY, minY = minX, maxX = Double.NEGATIVE_INFINITY, maxY = maxX;
    for (Object element : Collections.list(elements())) {
      if (element instanceof L) {
        i bounds = ((L) element).getBounds();
        minX = Math.min(minX, bounds.getLocation().getX());
        minY = Math.min(minY, bounds.getLocation().getY());
        maxX = Math.max(maxX, bounds.getLocation().getX() + bounds.getWidth());
        maxY = Math.max(maxY, bounds.getLocation().getY() + bounds.getHeight());
      }
    }
    return new aq(minX, minY, maxX - minX, maxY - minY);
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.transformation;

import com.luciad.model.ILcdModelReference;
import com.luciad.shape.D;
import com.luciad.shape.b.x;
import com.luciad.view.F;

public class i {
  private final F fWorldReference;

  public i(ILcdModelReference aModelReference, F aWorldReference) {
    fWorldReference = aWorldReference;
  }

  public void c(D aModelPoint, x aWorldPointSFCT) {
    if (fWorldReference != F.GEOCENTRIC) {
      aWorldPointSFCT.move3D(aModelPoint.getX(), aModelPoint.getY(), aModelPoint.getZ());
      return;
    }
    D world = com.luciad.view.lightspeed.b.i.geocentric(aModelPoint.getX(), aModelPoint.getY(), aModelPoint.getZ());
    aWorldPointSFCT.move3D(world.getX(), world.getY(), world.getZ());
  }
}

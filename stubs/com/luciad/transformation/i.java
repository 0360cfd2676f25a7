// Stand-in for the host framework: only the members this project calls.
package com.luciad.transformation;

import com.luciad.model.ILcdModelReference;
import com.luciad.shape.D;
import com.luciad.shape.b.x;
import com.luciad.view.F;

public class i {
  private static final double RADIUS = 6378137;
  private final F fWorldReference;

  public i(ILcdModelReference aModelReference, F aWorldReference) {
    fWorldReference = aWorldReference;
  }

  public void c(D aModelPoint, x aWorldPointSFCT) {
    if (fWorldReference != F.GEOCENTRIC) {
      aWorldPointSFCT.move3D(aModelPoint.getX(), aModelPoint.getY(), aModelPoint.getZ());
      return;
    }
    double lon = Math.toRadians(aModelPoint.getX());
    double lat = Math.toRadians(aModelPoint.getY());
    double radius = RADIUS + aModelPoint.getZ();
    aWorldPointSFCT.move3D(radius * Math.cos(lat) * Math.cos(lon), radius * Math.cos(lat) * Math.sin(lon), radius * Math.sin(lat));
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.format.azuremaps;

import com.luciad.format.raster.bQ;
import com.luciad.format.raster.r;
import com.luciad.gui.S;
import com.luciad.model.E;
import com.luciad.model.m;
import com.luciad.reference.TLcdGeodeticReference;
import com.luciad.shape.b.N;

import java.awt.image.BufferedImage;
import java.io.IOException;

// No network: the model holds one plain background raster over the whole world instead of the remote tiles.
public class TLcdAzureMapsModelDecoder {
  public m b(TLcdAzureMapsDataSource aDataSource) throws IOException {
    if (aDataSource.fKey == null || aDataSource.fKey.isEmpty()) {
      throw new IOException("No Azure Maps key given");
    }
    BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
    image.setRGB(0, 0, 0xB4C8DC);
    E model = new E(new TLcdGeodeticReference(), new f("azuremaps:" + aDataSource.fTileset, S.uY("globe")));
    model.addElement(new bQ(new N(-180, -90, 0, 360, 180, 0), 1, 1, new r(image.getRaster()), 0, image.getColorModel()), 2);
    return model;
  }
}

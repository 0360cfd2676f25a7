package samples.lucy.testdrive.addons.gpx;

import com.luciad.format.raster.TLcdGeoTIFFModelDecoder;
import com.luciad.format.raster.aP;
import com.luciad.format.raster.aQ;
import com.luciad.format.raster.bQ;
import com.luciad.format.raster.bk;
import com.luciad.format.raster.r;
import com.luciad.model.E;
import com.luciad.model.m;
import com.luciad.reference.TLcdGeodeticReference;
import com.luciad.shape.b.N;
import com.luciad.shape.i;

import java.io.IOException;
import java.util.Collections;

/**
 * A model factory for Clouds.
 */
class CloudsModelFactory {
  /**
   * Decodes the GeoTIFF named by aFileName and copies its elements, rebuilt with whole-world
   * bounds, into a new geodetic model named "Clouds". A decoding IOException propagates to the
   * caller.
   */
  public static m createModel(String aFileName) throws IOException {

    E cloudModel = new E(new TLcdGeodeticReference(), new aQ("Clouds", "Clouds", "Clouds"));
    TLcdGeoTIFFModelDecoder decoder = new TLcdGeoTIFFModelDecoder();
    m tiffModel = decoder.decode(aFileName);

    // Replace the bounds of the data by hand here.
    i boundsWithoutVerticalDimension =
        new N(-180d, -90d, 50000d, 360d, 180d, 0);

    // Adapt the model to have world bounds and correct EntryBounds.
    for (Object element : Collections.list(tiffModel.elements())) {
      Object adaptedElement = adapt(element, boundsWithoutVerticalDimension);
      cloudModel.addElement(adaptedElement, 2);
    }

    //we want the geotiff data source to be disposed along with this model
    cloudModel.setModelDisposer(aModel -> tiffModel.dispose());

    return cloudModel;
  }

  /**
   * Adapts the given elements to have world bounds and correct entry bounds.
   */
  private static Object adapt(Object aElement, i worldBounds) {
    if (aElement instanceof com.luciad.format.raster.i) {
      com.luciad.format.raster.i mips = (com.luciad.format.raster.i) aElement;
      // One entry per level, each rebuilt recursively with the same world bounds.
      com.luciad.format.raster.m[] newMips = new com.luciad.format.raster.m[mips.hh()];
      for (int i = 0; i < newMips.length; i++) {
        newMips[i] = (com.luciad.format.raster.m) adapt(mips.bl(i), worldBounds);
      }
      return new aP(worldBounds, newMips);
    } else if (aElement instanceof com.luciad.format.raster.m) {
      com.luciad.format.raster.m tileSet = (com.luciad.format.raster.m) aElement;
      r[][] tiles =
          new r[tileSet.getTileRowCount()][tileSet.getTileColumnCount()];
      // Every tile is retrieved now, so the whole tile grid is read while the model is created.
      for (int i = 0; i < tileSet.getTileRowCount(); i++) {
        for (int j = 0; j < tileSet.getTileColumnCount(); j++) {
          tiles[i][j] = tileSet.retrieveTile(i, j);
        }
      }

      // A 1x1 grid is rebuilt as a single-tile raster instead of a tiled one.
      if (tileSet.getTileRowCount() == 1 && tileSet.getTileColumnCount() == 1) {
        // Shortcut for single tile datasets.
        return new bQ(worldBounds, tileSet.getTileWidth(),
                                                        tileSet.getTileHeight(),
                                                        tiles[0][0],
                                                        tileSet.getDefaultValue(),
                                                        tileSet.getColorModel());
      }
      return new bk(worldBounds,
                                                           tileSet.getTileWidth(),
                                                           tileSet.getTileHeight(),
                                                           tiles,
                                                           tileSet.getPixelDensity(),
                                                           tileSet.getDefaultValue(),
                                                           tileSet.getColorModel());
    } else {
      // Any other element type aborts model creation with an unchecked exception, not an
      // IOException.
      throw new IllegalArgumentException("Unsupported element: " + aElement);
    }
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.model;

import com.luciad.io.TLcdInputStreamFactory;
import com.luciad.lucy.d;
import com.luciad.model.E;
import com.luciad.model.ILcdModelDecoder;
import com.luciad.model.aa;
import com.luciad.model.m;
import com.luciad.reference.TLcdGeodeticReference;
import com.luciad.shape.shape2D.ag;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ServiceLoader;

import mil.nga.geopackage.GeoPackage;
import mil.nga.geopackage.GeoPackageManager;
import mil.nga.geopackage.features.user.FeatureResultSet;
import mil.nga.geopackage.geom.GeoPackageGeometryData;
import mil.nga.sf.LineString;
import mil.nga.sf.Point;

/**
 * Decodes a source with the first decoder found through ServiceLoader that accepts it, or reads a
 * .gpkg file itself, and ignores the environment passed to the constructor, unlike Lucy, whose
 * composite decoder delegates to the model decoders registered with the environment.
 */
public class TLcyCompositeModelDecoder implements ILcdModelDecoder {
  public TLcyCompositeModelDecoder(d aLucyEnv) {
  }

  @Override
  public String getDisplayName() {
    return "All formats";
  }

  @Override
  public boolean canDecodeSource(String aSource) {
    return find(aSource) != null || isGeoPackage(aSource);
  }

  @Override
  public m decode(String aSource) throws IOException {
    if (isGeoPackage(aSource)) {
      return decodeGeoPackage(aSource);
    }
    ILcdModelDecoder decoder = find(aSource);
    if (decoder == null) {
      throw new IOException("No decoder can decode " + aSource);
    }
    return decoder.decode(aSource);
  }

  private static ILcdModelDecoder find(String aSource) {
    for (ILcdModelDecoder decoder : ServiceLoader.load(ILcdModelDecoder.class)) {
      if (decoder.canDecodeSource(aSource)) {
        return decoder;
      }
    }
    return null;
  }

  private static boolean isGeoPackage(String aSource) {
    return aSource.toLowerCase().endsWith(".gpkg");
  }

  // A vector model with a polyline for each line feature of the GeoPackage's feature tables.
  private static m decodeGeoPackage(String aSource) throws IOException {
    File file = new File(aSource);
    if (!file.isFile()) {
      file = File.createTempFile("source", ".gpkg");
      file.deleteOnExit();
      try (InputStream in = new TLcdInputStreamFactory().createInputStream(aSource)) {
        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
    }
    E model = new E(new TLcdGeodeticReference(), new aa(aSource, "GeoPackage", file.getName()) {});
    try (GeoPackage geoPackage = GeoPackageManager.open(file, false)) {
      for (String table : geoPackage.getFeatureTables()) {
        FeatureResultSet rows = geoPackage.getFeatureDao(table).queryForAll();
        try {
          while (rows.moveToNext()) {
            GeoPackageGeometryData data = rows.getRow().getGeometry();
            if (data != null && data.getGeometry() instanceof LineString) {
              ag line = new ag();
              for (Point point : ((LineString) data.getGeometry()).getPoints()) {
                line.insert2DPoint(line.getPointCount(), point.getX(), point.getY());
              }
              model.addElement(line, 2);
            }
          }
        } finally {
          rows.close();
        }
      }
    } catch (RuntimeException e) {
      throw new IOException("Could not read GeoPackage " + aSource, e);
    }
    return model;
  }
}

/*
 * Builds a data model once, at class load. It has a way point type with name and description
 * strings and a point geometry property, and the class exposes both the model and that type.
 */
package samples.format.gpx.model;

import com.luciad.datamodel.TLcdCoreDataTypes;
import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdDataTypeBuilder;
import com.luciad.shape.b.R;
import com.luciad.util.az;

/**
 * Definitions for the "way point" data type, as in the GPX file format.
 */
public final class WayPointDataTypes {

  private static final TLcdDataModel DATA_MODEL = createDataModel();

  /**
   * Static fields initialise in textual order, so this must stay below DATA_MODEL, or the lookup
   * would run on null.
   */
  public static final TLcdDataType WAY_POINT_DATA_TYPE = DATA_MODEL.getDeclaredType("WayPointType");

  private static TLcdDataModel createDataModel() {
    TLcdDataModelBuilder builder = new TLcdDataModelBuilder(WayPointDataTypes.class.getName());
    // A primitive type whose instances are R objects; the "waypoint" property below uses it.
    TLcdDataTypeBuilder pointTypeBuilder = builder.typeBuilder("WayPointGeometryType").primitive(true).instanceClass(R.class);
    TLcdDataTypeBuilder wayPointTypeBuilder = builder.typeBuilder("WayPointType");
    wayPointTypeBuilder.addProperty("name", TLcdCoreDataTypes.STRING_TYPE);
    wayPointTypeBuilder.addProperty("description", TLcdCoreDataTypes.STRING_TYPE);
    wayPointTypeBuilder.addProperty("waypoint", pointTypeBuilder);
    TLcdDataModel dataModel = builder.createDataModel();
    // The annotation is attached to the built type's "waypoint" property, which is looked up by
    // name after createDataModel.
    TLcdDataType wayPointType = dataModel.getDeclaredType("WayPointType");
    wayPointType.addAnnotation(new az(wayPointType.getProperty("waypoint")));
    return dataModel;
  }

  public static TLcdDataModel getDataModel() {
    return DATA_MODEL;
  }

  private WayPointDataTypes() {
  }
}

package samples.format.gpx.model;

import com.luciad.datamodel.TLcdCoreDataTypes;
import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdDataTypeBuilder;
import com.luciad.shape.shape2D.ag;
import com.luciad.util.az;

/**
 * Definitions for the "route" data type, generally corresponding to the definition in the GPX file format.
 */
@SuppressWarnings("WeakerAccess")
public final class RouteDataTypes {

  /**
   * This must be declared before ROUTE_DATA_TYPE, because static fields initialize in textual
   * order.
   */
  private static final TLcdDataModel DATA_MODEL = createDataModel();

  /**
   * The route data type as an immutable TLcdDataType.
   *
   * @see #getDataModel()
   */
  public static final TLcdDataType ROUTE_DATA_TYPE = DATA_MODEL.getDeclaredType(RouteDataTypes.ROUTE_TYPE);


  /**
   * The route geometry property.
   */
  public static final String ROUTE = "route";

  /**
   * The route data name property.
   */
  public static final String NAME = "name";

  /**
   * The route data description property.
   */
  public static final String DESCRIPTION = "description";

  // Implementation
  private static final String ROUTE_TYPE = "RouteType";

  private static TLcdDataModel createDataModel() {
    TLcdDataModelBuilder builder = new TLcdDataModelBuilder(RouteDataTypes.class.getName());

    TLcdDataTypeBuilder geometryTypeBuilder = builder.typeBuilder("RouteGeometryType");
    // A primitive type whose instances are route geometries; it has no properties of its own.
    geometryTypeBuilder
        .primitive(true)
        .instanceClass(ag.class);

    TLcdDataTypeBuilder routeTypeBuilder = builder.typeBuilder(ROUTE_TYPE);
    routeTypeBuilder.addProperty(NAME, TLcdCoreDataTypes.STRING_TYPE);
    routeTypeBuilder.addProperty(DESCRIPTION, TLcdCoreDataTypes.STRING_TYPE);
    routeTypeBuilder.addProperty(ROUTE, geometryTypeBuilder);

    TLcdDataModel dataModel = builder.createDataModel();
    TLcdDataType routeType = dataModel.getDeclaredType(ROUTE_TYPE);
    // The annotation goes on the declared type only after the model is built, and it refers to the
    // type's ROUTE property.
    routeType.addAnnotation(new az(routeType.getProperty(ROUTE)));
    return dataModel;
  }

  /**
   * Returns the data model that contains the "route" type.
   *
   * @return the data model that contains the "route" type
   */
  public static TLcdDataModel getDataModel() {
    return DATA_MODEL;
  }

  private RouteDataTypes() {
  }
}

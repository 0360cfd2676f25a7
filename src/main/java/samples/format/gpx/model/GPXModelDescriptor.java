package samples.format.gpx.model;

import com.luciad.model.aa;

/**
 * This model descriptor is used for GPX models.
 */
public final class GPXModelDescriptor extends aa {

  private static final String TYPE_NAME = "GPX";

  public GPXModelDescriptor(String aSource) {
    // The source is used both as the source name and as the display name.
    super(aSource, TYPE_NAME, aSource);
  }
}

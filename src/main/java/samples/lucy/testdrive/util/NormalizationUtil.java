package samples.lucy.testdrive.util;

import com.luciad.shape.D;
import com.luciad.shape.i;
import com.luciad.shape.shape2D.m;

/**
 * Utility class to map coordinates and sizes between different unit systems (e.g. pixels and
 * latitude/longitude) based on a reference frame. The reference frame can have a sub-domain of the
 * one being mapped to.
 */
public final class NormalizationUtil {
  private NormalizationUtil() {
  }

  /**
   * Maps the given value in a range defined by min and max to [0, 1]
   *
   * @param aValue the value to normalize
   * @param aMin   the min value of the coordinate reference system
   * @param aMax   the max value of the coordinate reference system
   * @return A normalized value of the given value in [0, 1]
   */
  public static double normalize( double aValue, double aMin, double aMax ) {
    // Example: 150 in [100, 300] gives 0.25. Values outside the range are not clamped, and aMin ==
    // aMax divides by zero.
    return (aValue - aMin) / (aMax - aMin);
  }

  /**
   * Maps the normalized value in [0, 1] to its domain
   *
   * @param aValue the normalized value to denormalize
   * @param aMin   the min value of the coordinate reference system
   * @param aMax   the max value of the coordinate reference system
   * @return a denormalized from the given normalized value
   */
  public static double denormalize( double aValue, double aMin, double aMax ) {
    // Inverse of normalize: 0.25 in [100, 300] gives 150.
    return aMin + aValue * (aMax - aMin);
  }


  /**
   * Maps the given rectangle in a reference frame (like pixels) to the normalized [0, 1]
   * domains
   *
   * @param aShape the shape to normalize
   * @param aMinX  the minX value of the 2D frame
   * @param aMaxX  the maxX value of the 2D frame
   * @param aMinY  the minY value of the 2D frame
   * @param aMaxY  the maxY value of the 2D frame
   * @return a normalized shape
   */
  public static i normalize( i aShape, double aMinX, double aMaxX, double aMinY, double aMaxY ) {

    D location = aShape.getLocation();

    double x0 = normalize(location.getX(), aMinX, aMaxX);
    double y0 = normalize(location.getY(), aMinY, aMaxY);

    // Width and height come from mapping the far corner and subtracting. For example, x 100 with
    // width 50 in [0, 400] gives x0 0.25, x1 0.375 and width 0.125. If a min is larger than its
    // max, the axis is flipped and the size comes out negative.
    double x1 = normalize(location.getX() + aShape.getWidth(), aMinX, aMaxX);
    double y1 = normalize(location.getY() + aShape.getHeight(), aMinY, aMaxY);

    double width = x1 - x0;
    double height = y1 - y0;

    // Only the bounds returned by cloneAs2DEditableBounds are moved and resized. aShape itself
    // gets no setter calls here.
    m normalizedBounds = aShape.cloneAs2DEditableBounds();

    normalizedBounds.move2D(x0, y0);
    normalizedBounds.setWidth(width);
    normalizedBounds.setHeight(height);

    return normalizedBounds;
  }

  /**
   * Maps the given normalized rectangle to the given reference frame
   *
   * @param aShape the shape to denormalize
   * @param aMinX  the minX value of the 2D frame
   * @param aMaxX  the maxX value of the 2D frame
   * @param aMinY  the minY value of the 2D frame
   * @param aMaxY  the maxY value of the 2D frame
   * @return a denormalized shape
   */
  public static i denormalize( i aShape, double aMinX, double aMaxX, double aMinY, double aMaxY ) {

    D location = aShape.getLocation();

    double x0 = denormalize(location.getX(), aMinX, aMaxX);
    double y0 = denormalize(location.getY(), aMinY, aMaxY);

    // Example: x 0.25 with width 0.125 in [0, 400] gives x0 100, x1 150 and width 50.
    double x1 = denormalize(location.getX() + aShape.getWidth(), aMinX, aMaxX);
    double y1 = denormalize(location.getY() + aShape.getHeight(), aMinY, aMaxY);

    double width = x1 - x0;
    double height = y1 - y0;

    m denormalizedBounds = aShape.cloneAs2DEditableBounds();

    denormalizedBounds.move2D(x0, y0);
    denormalizedBounds.setWidth(width);
    denormalizedBounds.setHeight(height);

    return denormalizedBounds;
  }
}

package samples.lucy.testdrive.util;

import java.util.Arrays;

/**
 * Utility class for snapping a value to an element of a sorted array.
 */
public final class SnapUtil {

  private SnapUtil() {

  }

  /**
   * Snaps the given value to the first element of the given values array that is not smaller
   * than the value, or to the last element if all elements are smaller
   *
   * @param aValue  the value to snap
   * @param aValues the array of snap values. This array should be sorted in order to work properly
   * @return the snapped element from aValues
   */
  public static double snapValue( double aValue, double[] aValues ) {
    int index = Arrays.binarySearch(aValues, aValue);
    if ( index < 0 ) {
      // A miss returns -(insertion point) - 1, where the insertion point is the first larger
      // element. With {1, 5, 10}, 7 snaps to 10, and 12 is clamped to 10. An empty array throws
      // ArrayIndexOutOfBoundsException.
      index = Math.min(-index - 1, aValues.length - 1);
    }
    return aValues[index];
  }
}

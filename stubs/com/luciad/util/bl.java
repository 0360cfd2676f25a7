// Stand-in for the host framework: only the members this project calls.
package com.luciad.util;

public final class bl {
  public static boolean en(String aSource, String aEnd) {
    return aSource.regionMatches(true, aSource.length() - aEnd.length(), aEnd, 0, aEnd.length());
  }
}

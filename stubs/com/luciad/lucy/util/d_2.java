// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.util;

public class d_2 {
  public static String getLongPrefix(Class<?> aClass) {
    return aClass.getName() + ".";
  }

  public static String getShortPrefix(Class<?> aClass) {
    return aClass.getSimpleName() + ".";
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.util.logging;

public final class c {
  public static a getLogger(Class<?> aClass) {
    return new a(java.util.logging.Logger.getLogger(aClass.getName()));
  }
}

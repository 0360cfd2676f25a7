// Stand-in for the host framework: only the members this project calls.
package com.luciad.util;

public class am extends java.util.EventObject {
  public am(Object aSource) {
    super(aSource);
  }
}

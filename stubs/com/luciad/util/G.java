// Stand-in for the host framework: only the members this project calls.
package com.luciad.util;

public interface G<T> {
  boolean accept(T aObject);
}

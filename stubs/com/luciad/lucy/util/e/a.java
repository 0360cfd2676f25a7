// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.util.e;

import java.util.Iterator;

public interface a {
  Object G(String aKey, Object aDefault);

  void y(String aKey, Object aValue);

  String aL(String aKey, String aDefault);

  boolean s(String aKey, boolean aDefault);

  void R(String aKey, boolean aValue);

  a VN(String aPrefix);

  Iterator<String> dUM();
}

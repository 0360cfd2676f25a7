// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.util;

import com.luciad.lucy.util.e.a;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class j implements a {
  private final Map<String, Object> fMap;
  private final String fPrefix;

  public j() {
    this(new LinkedHashMap<>(), "");
  }

  private j(Map<String, Object> aMap, String aPrefix) {
    fMap = aMap;
    fPrefix = aPrefix;
  }

  public Object G(String aKey, Object aDefault) {
    return fMap.getOrDefault(fPrefix + aKey, aDefault);
  }

  public void y(String aKey, Object aValue) {
    fMap.put(fPrefix + aKey, aValue);
  }

  public String aL(String aKey, String aDefault) {
    Object value = G(aKey, null);
    return value == null ? aDefault : value.toString();
  }

  public boolean s(String aKey, boolean aDefault) {
    Object value = G(aKey, null);
    return value == null ? aDefault : Boolean.parseBoolean(value.toString().trim());
  }

  public void R(String aKey, boolean aValue) {
    y(aKey, aValue);
  }

  public a VN(String aPrefix) {
    return new j(fMap, fPrefix + aPrefix);
  }

  public Iterator<String> dUM() {
    return fMap.keySet().stream().filter(k -> k.startsWith(fPrefix)).map(k -> k.substring(fPrefix.length())).iterator();
  }
}

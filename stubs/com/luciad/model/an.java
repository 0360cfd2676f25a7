// Stand-in for the host framework: only the members this project calls.
package com.luciad.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class an {
  public static List<m> a(m aModel, boolean aIncludeGroups) {
    List<m> result = new ArrayList<>();
    if (!(aModel instanceof A) || aIncludeGroups) {
      result.add(aModel);
    }
    if (aModel instanceof A) {
      for (m child : Collections.list(((A) aModel).models())) {
        result.addAll(a(child, aIncludeGroups));
      }
    }
    return result;
  }
}

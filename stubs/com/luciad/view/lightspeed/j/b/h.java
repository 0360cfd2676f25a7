// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.j.b;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class h extends ArrayList<c> {
  public void a(c aLight) {
    add(aLight);
  }

  public <T extends c> Collection<T> aS(Class<T> aType) {
    List<T> result = new ArrayList<>();
    for (c light : this) {
      if (aType.isInstance(light)) {
        result.add(aType.cast(light));
      }
    }
    return result;
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.model;

import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class al extends E implements A {
  private final List<m> fModels = new CopyOnWriteArrayList<>();

  public al(ILcdModelReference aReference, r aDescriptor) {
    super(aReference, aDescriptor);
  }

  public void addModel(m aModel) {
    fModels.add(aModel);
  }

  public Enumeration<m> models() {
    return Collections.enumeration(fModels);
  }
}

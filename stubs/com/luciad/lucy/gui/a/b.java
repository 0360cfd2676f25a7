// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.gui.a;

import com.luciad.util.G;

public abstract class b implements k {
  private final G fFilter;

  protected b(G aFilter) {
    fFilter = aFilter;
  }

  public boolean canCreateCustomizerPanel(Object aObject) {
    return fFilter.accept(aObject);
  }

  public j createCustomizerPanel(Object aObject) {
    return createCustomizerPanelImpl(aObject);
  }

  protected abstract j createCustomizerPanelImpl(Object aObject);
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.util;

public abstract class b_2<T> implements A<T> {
  private final an fSupport = new an();

  public void addChangeListener(p aListener) {
    fSupport.addChangeListener(aListener);
  }

  public void removeChangeListener(p aListener) {
    fSupport.removeChangeListener(aListener);
  }

  protected void fireChangeEvent() {
    fSupport.b(new am(this));
  }
}

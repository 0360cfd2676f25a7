// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.k.c;

import com.luciad.util.am;
import com.luciad.util.an;
import com.luciad.util.p;

public abstract class m implements r {
  private final an fChangeSupport = new an();

  @Override
  public void addStyleChangeListener(p aListener) {
    fChangeSupport.addChangeListener(aListener);
  }

  public void fireStyleChangeEvent() {
    fChangeSupport.b(new am(this));
  }
}

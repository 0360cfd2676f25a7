// Stand-in for the host framework: only the members this project calls.
package com.luciad.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;

public abstract class d<O> implements PropertyChangeListener {
  private final WeakReference<O> fTarget;

  public d(O aTarget) {
    fTarget = new WeakReference<>(aTarget);
  }

  public void propertyChange(PropertyChangeEvent aEvent) {
    O target = fTarget.get();
    if (target != null) {
      propertyChangeImpl(target, aEvent);
    } else if (aEvent.getSource() instanceof T) {
      ((T) aEvent.getSource()).removePropertyChangeListener(this);
    }
  }

  protected abstract void propertyChangeImpl(O aTarget, PropertyChangeEvent aEvent);
}

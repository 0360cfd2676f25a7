// Stand-in for the host framework: only the members this project calls.
package com.luciad.util;

import java.lang.ref.WeakReference;

public abstract class c<T> implements p {
  private final WeakReference<T> fTarget;

  public c(T aTarget) {
    fTarget = new WeakReference<>(aTarget);
  }

  public void stateChanged(am aEvent) {
    T target = fTarget.get();
    if (target != null) {
      stateChangedImpl(target, aEvent);
    } else if (aEvent.getSource() instanceof q) {
      ((q) aEvent.getSource()).removeChangeListener(this);
    }
  }

  protected abstract void stateChangedImpl(T aTarget, am aEvent);
}

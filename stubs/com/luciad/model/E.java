// Stand-in for the host framework: only the members this project calls.
package com.luciad.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class E implements m {
  private final List<Object> fElements = Collections.synchronizedList(new ArrayList<>());
  private final List<u> fListeners = new CopyOnWriteArrayList<>();
  private final Set<Integer> fCollected = new LinkedHashSet<>();
  private ILcdModelReference fReference;
  private r fDescriptor;
  private Consumer<m> fDisposer;

  public E(ILcdModelReference aReference, r aDescriptor) {
    fReference = aReference;
    fDescriptor = aDescriptor;
  }

  public ILcdModelReference getModelReference() {
    return fReference;
  }

  public void setModelReference(ILcdModelReference aReference) {
    fReference = aReference;
  }

  public r getModelDescriptor() {
    return fDescriptor;
  }

  public void setModelDescriptor(r aDescriptor) {
    fDescriptor = aDescriptor;
  }

  public Enumeration elements() {
    synchronized (fElements) {
      return Collections.enumeration(new ArrayList<>(fElements));
    }
  }

  public int size() {
    return fElements.size();
  }

  public void addElement(Object aElement, int aEventMode) {
    fElements.add(aElement);
    changed(2, aEventMode);
  }

  public void removeElement(Object aElement, int aEventMode) {
    if (fElements.remove(aElement)) {
      changed(3, aEventMode);
    }
  }

  public void removeAllElements(int aEventMode) {
    if (!fElements.isEmpty()) {
      fElements.clear();
      changed(3, aEventMode);
    }
  }

  public void elementChanged(Object aElement, int aEventMode) {
    changed(1, aEventMode);
  }

  private void changed(int aCode, int aEventMode) {
    if (aEventMode == 0) {
      fire(aCode);
    } else if (aEventMode == 1) {
      synchronized (fCollected) {
        fCollected.add(aCode);
      }
    }
  }

  public void fireCollectedModelChanges() {
    List<Integer> codes;
    synchronized (fCollected) {
      codes = new ArrayList<>(fCollected);
      fCollected.clear();
    }
    codes.forEach(this::fire);
  }

  private void fire(int aCode) {
    V event = new V(this, aCode);
    for (u listener : fListeners) {
      listener.modelChanged(event);
    }
  }

  public void addModelListener(u aListener) {
    fListeners.add(aListener);
  }

  public void removeModelListener(u aListener) {
    fListeners.remove(aListener);
  }

  public void setModelDisposer(Consumer<m> aDisposer) {
    fDisposer = aDisposer;
  }

  public void dispose() {
    if (fDisposer != null) {
      fDisposer.accept(this);
    }
  }
}

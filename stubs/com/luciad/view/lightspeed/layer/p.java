// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.layer;

import com.luciad.model.m;
import com.luciad.util.A;
import com.luciad.util.X;
import com.luciad.util.bc;
import com.luciad.view.lightspeed.k.c.b;
import com.luciad.view.lightspeed.k.c.h;
import com.luciad.view.lightspeed.k.c.r;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.s;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class p implements s {
  private final m fModel;
  private final q fType;
  private final Map<T, r> fBodyStylers;
  private final Map<T, r> fLabelStylers;
  private final A fFilter;
  private boolean fVisible = true;
  private final Set<S> fHidden = EnumSet.noneOf(S.class);
  private final Set<Object> fSelection = new LinkedHashSet<>();
  private final List<X> fSelectionListeners = new CopyOnWriteArrayList<>();
  private boolean fSelectionChanged;
  private k_2 fView;

  public p(m aModel, q aType, Map<T, r> aBodyStylers, Map<T, r> aLabelStylers, A aFilter) {
    fModel = aModel;
    fType = aType;
    fBodyStylers = aBodyStylers;
    fLabelStylers = aLabelStylers;
    fFilter = aFilter;
    aModel.addModelListener(aEvent -> {
      if (fSelection.retainAll(java.util.Collections.list(aModel.elements()))) {
        selectionChanged(0);
      }
      invalidate();
    });
    for (r styler : aBodyStylers.values()) {
      styler.addStyleChangeListener(aEvent -> invalidate());
    }
    for (r styler : aLabelStylers.values()) {
      styler.addStyleChangeListener(aEvent -> invalidate());
    }
    if (aFilter != null) {
      aFilter.addChangeListener(aEvent -> invalidate());
    }
  }

  @Override
  public m getModel() {
    return fModel;
  }

  public q getLayerType() {
    return fType;
  }

  public void setVisible(boolean aVisible) {
    fVisible = aVisible;
    invalidate();
  }

  public void setVisible(S aRepresentation, boolean aVisible) {
    if (aVisible) {
      fHidden.remove(aRepresentation);
    } else {
      fHidden.add(aRepresentation);
    }
    invalidate();
  }

  @Override
  public Enumeration<Object> selectedObjects() {
    return java.util.Collections.enumeration(new ArrayList<>(fSelection));
  }

  public void addSelectionListener(X aListener) {
    fSelectionListeners.add(aListener);
  }

  // Event modes: 0 fires now, 1 collects until fireCollectedSelectionChanges(), 2 fires nothing.
  public void selectObject(Object aObject, boolean aSelected, int aEventMode) {
    if (aSelected ? fSelection.add(aObject) : fSelection.remove(aObject)) {
      selectionChanged(aEventMode);
    }
  }

  public void clearSelection(int aEventMode) {
    if (!fSelection.isEmpty()) {
      fSelection.clear();
      selectionChanged(aEventMode);
    }
  }

  private void selectionChanged(int aEventMode) {
    invalidate();
    fSelectionChanged |= aEventMode != 2;
    if (aEventMode == 0) {
      fireCollectedSelectionChanges();
    }
  }

  public void fireCollectedSelectionChanges() {
    if (fSelectionChanged) {
      fSelectionChanged = false;
      bc event = new bc(this, fSelection);
      for (X listener : fSelectionListeners) {
        listener.selectionChanged(event);
      }
    }
  }

  private void invalidate() {
    if (fView != null) {
      fView.repaint();
    }
  }

  // Runs the stylers on the model's elements that pass the filter (selected ones with the selected
  // stylers when there are any), then draws what they submitted: bodies, then labels.
  public void paint(com.luciad.view.lightspeed.r aContext) {
    fView = aContext.getView();
    if (!fVisible) {
      return;
    }
    List<Object> objects = new ArrayList<>();
    try (com.luciad.util.b.c lock = com.luciad.util.b.b.ne(fModel)) {
      for (Enumeration<?> elements = fModel.elements(); elements.hasMoreElements(); ) {
        Object element = elements.nextElement();
        if (fFilter == null || fFilter.accept(element)) {
          objects.add(element);
        }
      }
    }
    if (!fHidden.contains(S.WIV)) {
      paint(fBodyStylers, objects, false, aContext);
    }
    if (!fHidden.contains(S.WIY)) {
      paint(fLabelStylers, objects, true, aContext);
    }
  }

  private void paint(Map<T, r> aStylers, List<Object> aObjects, boolean aLabels, com.luciad.view.lightspeed.r aContext) {
    for (T state : T.values()) {
      r styler = aStylers.get(state);
      List<Object> objects = new ArrayList<>();
      for (Object object : aObjects) {
        boolean selected = fSelection.contains(object);
        if (state == T.WJb ? !selected || !aStylers.containsKey(T.WJc) : selected) {
          objects.add(object);
        }
      }
      if (styler != null && !objects.isEmpty()) {
        h builder = aLabels ? new b(this, state) : new h(this, state);
        styler.style(objects, builder, aContext);
        builder.paint(aContext);
      }
    }
  }
}

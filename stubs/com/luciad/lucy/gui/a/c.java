// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.gui.a;

import com.luciad.model.m;
import com.luciad.util.G;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

public abstract class c extends JPanel implements j {
  private final G fFilter;
  private final Map<String, Object> fValues = new HashMap<>();
  private Object fObject;
  private boolean fChangesPending;

  protected c(G aFilter, String aName) {
    fFilter = aFilter;
    putValue("Name", aName);
  }

  public void setObject(Object aObject) {
    fObject = fFilter.accept(aObject) ? aObject : null;
    updateCustomizerPanelFromObject(fObject != null);
    setChangesPending(false);
  }

  public Object getObject() {
    return fObject;
  }

  public m getModel() {
    return fObject instanceof com.luciad.lucy.util.a.c ? ((com.luciad.lucy.util.a.c) fObject).getModel() : null;
  }

  public boolean applyChanges() {
    boolean applied = applyChangesImpl();
    if (applied) {
      setChangesPending(false);
    }
    return applied;
  }

  public void setChangesPending(boolean aChangesPending) {
    boolean old = fChangesPending;
    fChangesPending = aChangesPending;
    firePropertyChange("changesPending", old, aChangesPending);
  }

  public void putValue(String aKey, Object aValue) {
    Object old = fValues.put(aKey, aValue);
    firePropertyChange(aKey, old, aValue);
  }

  public Object getValue(String aKey) {
    return fValues.get(aKey);
  }

  protected abstract boolean applyChangesImpl();

  protected abstract void updateCustomizerPanelFromObject(boolean aPanelEditable);
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed;

import com.luciad.view.A;
import com.luciad.view.F;
import com.luciad.view.aC;
import com.luciad.view.lightspeed.b.b;
import com.luciad.view.lightspeed.b.g;
import com.luciad.view.lightspeed.b.i;
import com.luciad.view.lightspeed.c.e;
import com.luciad.view.lightspeed.layer.p;
import com.luciad.view.o;
import com.luciad.view.s;
import com.luciad.view.t;
import com.luciad.view.w;

import java.awt.geom.Point2D;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// A view: layers bottom to top, listeners, controller, lights and the world reference with its transformation.
public abstract class k_2 implements A, t {
  final List<p> fLayers = new CopyOnWriteArrayList<>();
  final List<m_2> fViewListeners = new CopyOnWriteArrayList<>();
  final List<f_2> fPreRenderListeners = new CopyOnWriteArrayList<>();
  private final List<w> fLayeredListeners = new CopyOnWriteArrayList<>();
  private final List<o> fIndexProviders = new CopyOnWriteArrayList<>();
  private final com.luciad.view.lightspeed.j.b.h fLights = new com.luciad.view.lightspeed.j.b.h();
  private final PropertyChangeSupport fChangeSupport = new PropertyChangeSupport(this);
  private F fWorldReference;
  private b fTransformation;
  private e fController = new e();
  private int fWidth;
  private int fHeight;
  boolean fDestroyed;

  k_2(F aWorldReference, int aWidth, int aHeight) {
    fWidth = aWidth;
    fHeight = aHeight;
    useWorldReference(aWorldReference);
  }

  public abstract void repaint();

  public int getWidth() {
    return fWidth;
  }

  public int getHeight() {
    return fHeight;
  }

  void setSize(int aWidth, int aHeight) {
    int oldWidth = fWidth;
    int oldHeight = fHeight;
    fWidth = aWidth;
    fHeight = aHeight;
    fTransformation.resized(oldWidth, oldHeight);
  }

  public Point2D toScreen(double aX, double aY) {
    return fTransformation.toScreen(aX, aY);
  }

  public void d(p aLayer) {
    int index = fLayers.size();
    for (o provider : fIndexProviders) {
      index = provider.getInitialLayerIndex(aLayer, this);
    }
    fLayers.add(index, aLayer);
    fireLayered(aLayer, 3);
  }

  public void removeLayer(p aLayer) {
    if (fLayers.remove(aLayer)) {
      fireLayered(aLayer, 5);
    }
  }

  private void fireLayered(p aLayer, int aID) {
    aC event = new aC(this, aLayer, aID);
    for (w listener : fLayeredListeners) {
      listener.layeredStateChanged(event);
    }
    repaint();
  }

  public int hy() {
    return fLayers.size();
  }

  public p IW(int aIndex) {
    return fLayers.get(aIndex);
  }

  public s br(int aIndex) {
    return fLayers.get(aIndex);
  }

  public void a(w aListener) {
    fLayeredListeners.add(aListener);
  }

  public void b(w aListener) {
    fLayeredListeners.remove(aListener);
  }

  public void a(m_2 aListener) {
    fViewListeners.add(aListener);
  }

  public void a(f_2 aListener) {
    fPreRenderListeners.add(aListener);
  }

  public void b(f_2 aListener) {
    fPreRenderListeners.remove(aListener);
  }

  // The view is its own layer index provider holder and service registry.
  public k_2 dfR() {
    return this;
  }

  public void a(o aProvider) {
    fIndexProviders.add(aProvider);
  }

  public k_2 dfZ() {
    return fDestroyed ? null : this;
  }

  public com.luciad.view.lightspeed.j.b.h gsu() {
    return fLights;
  }

  public e getController() {
    return fController;
  }

  public void a(e aController) {
    fController = aController;
  }

  public b dge() {
    return fTransformation;
  }

  public F getXYZWorldReference() {
    return fWorldReference;
  }

  // Geocentric: 3D camera; any other reference (geodetic, cartesian): 2D.
  public void setXYZWorldReference(F aWorldReference) {
    F old = fWorldReference;
    useWorldReference(aWorldReference);
    fChangeSupport.firePropertyChange("XYZWorldReference", old, aWorldReference);
    repaint();
  }

  private void useWorldReference(F aWorldReference) {
    fWorldReference = aWorldReference;
    fTransformation = aWorldReference == F.GEOCENTRIC ? new i(this) : new g(this);
    fTransformation.addPropertyChangeListener(aEvent -> repaint());
  }

  public void addPropertyChangeListener(PropertyChangeListener aListener) {
    fChangeSupport.addPropertyChangeListener(aListener);
  }

  public void removePropertyChangeListener(PropertyChangeListener aListener) {
    fChangeSupport.removePropertyChangeListener(aListener);
  }
}

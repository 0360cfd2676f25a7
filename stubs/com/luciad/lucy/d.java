// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy;

import com.luciad.l.l;
import com.luciad.lucy.c.q;
import com.luciad.lucy.gui.O;
import com.luciad.lucy.gui.a.k;
import com.luciad.lucy.gui.bh;
import com.luciad.lucy.map.lightspeed.M;
import com.luciad.lucy.model.TLcyCompositeModelDecoder;
import com.luciad.lucy.util.j;
import com.luciad.model.m;
import com.luciad.util.ac;
import com.luciad.util.au;
import com.luciad.util.bf;
import com.luciad.util.bg;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.layer.ILspLayerFactory;
import com.luciad.view.lightspeed.layer.p;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.text.Format;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.CopyOnWriteArrayList;

public class d implements bg.a {
  private final com.luciad.lucy.util.e.a fProperties;
  private final List<Object> fServices = new CopyOnWriteArrayList<>();
  private final List<com.luciad.lucy.addons.a> fAddOns = new ArrayList<>();
  private final List<Component> fFrames = new ArrayList<>();
  private final List<e> fLifecycleListeners = new CopyOnWriteArrayList<>();
  private final List<k> fCustomizerPanelFactories = new ArrayList<>();
  private final PropertyChangeSupport fChangeSupport = new PropertyChangeSupport(this);
  private final q fWorkspaceManager = new q(this);
  private final M fMapManager = new M();
  private final DataSources fDataSources = new DataSources();
  private final UI fUI = new UI();
  private final Map<String, Format> fFormats = new HashMap<>(Map.of(
      "distanceFormat", new com.luciad.l.d(au.Vch), "durationFormat", new com.luciad.l.d(com.luciad.util.iso19103.m.VjX),
      "speedFormat", new l(bf.Vfw), "altitudeFormat", new com.luciad.l.d(ac.Vay)));

  public d(com.luciad.lucy.util.e.a aProperties) {
    fProperties = aProperties;
    hl(fMapManager);
  }

  public com.luciad.lucy.util.e.a getProperties() {
    return fProperties;
  }

  public void hl(Object aService) {
    fServices.add(aService);
  }

  public void hm(Object aService) {
    fServices.remove(aService);
  }

  public <T> T X(Class<T> aClass) {
    return find(fServices, aClass);
  }

  public <T> T U(Class<T> aClass) {
    return find(fAddOns, aClass);
  }

  private static <T> T find(List<?> aList, Class<T> aClass) {
    for (Object o : aList) {
      if (aClass.isInstance(o)) {
        return aClass.cast(o);
      }
    }
    return null;
  }

  public void plug(com.luciad.lucy.addons.a aAddOn) {
    fAddOns.add(aAddOn);
    aAddOn.plugInto(this);
    fWorkspaceManager.fLr().out("Plugged add-on " + aAddOn.getClass().getName());
  }

  public void addFrame(Component aFrame) {
    fFrames.add(aFrame);
  }

  public Component Jx(int aIndex) {
    return fFrames.get(aIndex);
  }

  public int dln() {
    return fFrames.size();
  }

  public q dlq() {
    return fWorkspaceManager;
  }

  public M dlp() {
    return fMapManager;
  }

  public DataSources dlU() {
    return fDataSources;
  }

  public void a(e aListener) {
    fLifecycleListeners.add(aListener);
  }

  public void fireLifecycle(boolean aStarted) {
    for (e listener : fLifecycleListeners) {
      listener.lifecycleChanged(this, aStarted);
    }
  }

  public void addPropertyChangeListener(PropertyChangeListener aListener) {
    fChangeSupport.addPropertyChangeListener(aListener);
  }

  public Format dlc() {
    return fFormats.get("distanceFormat");
  }

  public Format dlk() {
    return fFormats.get("durationFormat");
  }

  public Format dlh() {
    return fFormats.get("speedFormat");
  }

  public Format dle() {
    return fFormats.get("altitudeFormat");
  }

  // Changes one of the formats (e.g. "distanceFormat") and tells the property change listeners.
  public void setFormat(String aName, Format aFormat) {
    fChangeSupport.firePropertyChange(aName, fFormats.put(aName, aFormat), aFormat);
  }

  @Override
  public void statusChanged(bg aEvent) {
    fWorkspaceManager.fLr().out(aEvent.getMessage());
  }

  public UI dlV() {
    return fUI;
  }

  public void addCustomizerPanelFactory(k aFactory) {
    fCustomizerPanelFactories.add(aFactory);
  }

  public List<k> getCustomizerPanelFactories() {
    return fCustomizerPanelFactories;
  }

  public static class UI {
    private final bh fActionBar = new bh();

    UI() {
      fActionBar.setAutoHide(true);
    }

    // The action bar of the main frame.
    public O fIn() {
      return fActionBar;
    }
  }

  public class DataSources {
    private final List<c_2> fListeners = new CopyOnWriteArrayList<>();
    private final List<com.luciad.lucy.model.a> fHandlers = new CopyOnWriteArrayList<>();

    public void a(c_2 aListener) {
      fListeners.add(aListener);
    }

    public void b(c_2 aListener) {
      fListeners.remove(aListener);
    }

    public void addHandler(com.luciad.lucy.model.a aHandler) {
      fHandlers.add(aHandler);
    }

    // Opens a data source on a target (the current map component when null): the first handler that can
    // handle it does, else it is decoded and the layer factories make layers for the target's view.
    public void open(String aSource, Object aTarget) throws IOException {
      Object target = aTarget == null ? fMapManager.dyf() : aTarget;
      if (!handle(aSource, target)) {
        m model = new TLcyCompositeModelDecoder(d.this).decode(aSource);
        k_2 view = (k_2) fMapManager.dyf().dAh();
        boolean added = false;
        // A model tree gets the layers of the models in it, each from the first factory that takes it.
        for (m part : com.luciad.model.an.a(model, false)) {
          for (ILspLayerFactory factory : ServiceLoader.load(ILspLayerFactory.class)) {
            if (factory.canCreateLayers(part)) {
              for (p layer : factory.createLayers(part)) {
                view.d(layer);
              }
              added = true;
              break;
            }
          }
        }
        if (!added) {
          throw new IOException("No layer can be made for " + aSource);
        }
      }
      for (c_2 listener : fListeners) {
        listener.dataSourcesHandled(new n(this, 1));
      }
    }

    private boolean handle(String aSource, Object aTarget) throws IOException {
      for (com.luciad.lucy.model.a handler : fHandlers) {
        if (handler.canHandleDataSource(aSource, aTarget)) {
          handler.handleDataSource(aSource, aTarget);
          return true;
        }
      }
      return false;
    }
  }
}

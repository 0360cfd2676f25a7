// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.map.lightspeed;

import com.luciad.lucy.d;
import com.luciad.lucy.gui.O;
import com.luciad.lucy.gui.a.j;
import com.luciad.lucy.gui.a.k;
import com.luciad.lucy.map.e;
import com.luciad.util.X;
import com.luciad.view.F;
import com.luciad.view.lightspeed.h;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.layer.p;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

// A map: its view, an overlay container over it, a tool bar, files dropped on it opened as data sources, and a
// customizer panel window for the object when exactly one is selected in a layer.
public class c extends JPanel implements e<k_2, p> {
  private static final F GEODETIC = new F() {
  };
  private final d fLucyEnv;
  private final h fView;
  private final X fSelectionListener = aEvent -> selectionChanged((p) aEvent.getSource(),
                                                                  Collections.list(aEvent.dNG().selectedObjects()));
  private final Set<p> fLayers = Collections.newSetFromMap(new WeakHashMap<>());
  private JDialog fCustomizer;
  private p fCustomizerLayer;

  public c(d aLucyEnv, h aView) {
    super(new BorderLayout());
    fLucyEnv = aLucyEnv;
    fView = aView;
    add(aView.gnP(), BorderLayout.CENTER);
    aView.a(aEvent -> {
      if (aEvent.getID() == 3 && fLayers.add((p) aEvent.getLayer())) {
        ((p) aEvent.getLayer()).addSelectionListener(fSelectionListener);
      }
    });
    setTransferHandler(new TransferHandler() {
      @Override
      public boolean canImport(TransferSupport aSupport) {
        return aSupport.isDataFlavorSupported(DataFlavor.javaFileListFlavor);
      }

      @Override
      public boolean importData(TransferSupport aSupport) {
        try {
          open((List<?>) aSupport.getTransferable().getTransferData(DataFlavor.javaFileListFlavor));
          return true;
        } catch (Exception ex) {
          return false;
        }
      }
    });
  }

  @Override
  public k_2 dAh() {
    return fView;
  }

  @Override
  public Container dOY() {
    return fView.getOverlayComponent();
  }

  // Puts the tool bar above the map, with a 2D/3D switch and an Open action.
  public void setToolBar(O aToolBar) {
    aToolBar.insertAction(action("2D", () -> fView.setXYZWorldReference(GEODETIC)), "Projection");
    aToolBar.insertAction(action("3D", () -> fView.setXYZWorldReference(F.GEOCENTRIC)), "Projection");
    aToolBar.insertAction(action("Open", () -> {
      JFileChooser chooser = new JFileChooser();
      chooser.setMultiSelectionEnabled(true);
      if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
        open(List.of(chooser.getSelectedFiles()));
      }
    }));
    add(aToolBar.getComponent(), BorderLayout.NORTH);
  }

  private static com.luciad.gui.a action(String aName, Runnable aRunnable) {
    com.luciad.gui.a action = new com.luciad.gui.a() {
      @Override
      public void actionPerformed(ActionEvent aEvent) {
        aRunnable.run();
      }
    };
    action.putValue(Action.NAME, aName);
    return action;
  }

  // Opens the files as data sources on this map, away from the event dispatch thread.
  private void open(List<?> aFiles) {
    new Thread(() -> {
      for (Object file : aFiles) {
        String source = ((File) file).getPath();
        try {
          fLucyEnv.dlU().open(source, this);
        } catch (Exception ex) {
          fLucyEnv.dlq().fLr().warn("Could not open " + source + ": " + ex.getMessage());
        }
      }
    }).start();
  }

  private void selectionChanged(p aLayer, List<Object> aSelection) {
    if (aSelection.size() == 1) {
      Object context = new com.luciad.lucy.util.a.a(aLayer.getModel(), aLayer, fView, aSelection.get(0));
      for (k factory : fLucyEnv.getCustomizerPanelFactories()) {
        if (factory.canCreateCustomizerPanel(context)) {
          j panel = factory.createCustomizerPanel(context);
          panel.setObject(context);
          showCustomizer(aLayer, panel);
          return;
        }
      }
    }
    if (aLayer == fCustomizerLayer) {
      showCustomizer(null, null);
    }
  }

  private void showCustomizer(p aLayer, j aPanel) {
    if (fCustomizer != null) {
      fCustomizer.dispose();
    }
    fCustomizerLayer = aLayer;
    fCustomizer = null;
    if (aPanel != null) {
      fCustomizer = new JDialog(SwingUtilities.getWindowAncestor(this), String.valueOf(aPanel.getValue("Name")));
      JButton apply = new JButton("Apply");
      apply.addActionListener(aEvent -> aPanel.applyChanges());
      fCustomizer.add((Component) aPanel);
      fCustomizer.add(apply, BorderLayout.SOUTH);
      fCustomizer.pack();
      fCustomizer.setLocationRelativeTo(this);
      fCustomizer.setVisible(true);
    }
  }
}

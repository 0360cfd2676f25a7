/*
 * Keeps one transparent GridBagLayout panel that stacks buttons in a single column and attaches it
 * to a map overlay container. The constructor registers a listener with the application's M
 * instance, and each time it fires with Gx() returning 0 the panel is passed to the overlay's
 * layout and added. The add and remove methods then change the panel, all placing buttons through
 * one shared constraints object.
 */
package samples.lucy.testdrive.addons.overlaybuttons;

import com.luciad.gui.swing.N;
import com.luciad.gui.swing.O;
import com.luciad.gui.swing.P;
import com.luciad.lucy.d;
import com.luciad.lucy.map.S;
import com.luciad.lucy.map.f;
import com.luciad.lucy.map.lightspeed.M;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.layer.p;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * This class adds a panel with some buttons to the overlay of the map.
 */
public class OverlayButtonsManager {

  /**
   * createPanel also assigns fLayoutConstraints; that field has no initializer of its own, so the
   * value survives the rest of construction.
   */
  final JPanel fPanel = createPanel();
  private GridBagConstraints fLayoutConstraints;

  OverlayButtonsManager(d aApplication) {
    M multiMapManager = aApplication.X(M.class);
    multiMapManager.a(new f<k_2, p>() {
      @Override
      public void mapManagerChanged(S<? extends k_2, ? extends p> aMapManager) {
        if (aMapManager.Gx() == 0) {
          Container overlayContainer = aMapManager.getMapComponent().dOY();
          // The cast fails with a ClassCastException if the overlay container uses any other
          // layout.
          N overlayLayout = (N) overlayContainer.getLayout();
          overlayLayout.a(fPanel, O.muw, P.muE, 30, 30);
          overlayContainer.add(fPanel);
        }
      }
    });
  }

  private JPanel createPanel() {
    GridBagLayout layout = new GridBagLayout();
    fLayoutConstraints = new GridBagConstraints();
    fLayoutConstraints.insets = new Insets(3, 0, 3, 0);
    JPanel panel = new JPanel(layout);
    panel.setOpaque(false);
    return panel;
  }

  /**
   * The row is the current component count, so with two buttons present the new one goes to row 2,
   * below them.
   */
  public void add(OverlayButton aButton) {
    add(aButton, fPanel.getComponentCount());
  }

  public void add(JButton aButton, int aGridY) {
    fLayoutConstraints.gridy = aGridY;
    fPanel.add(aButton, fLayoutConstraints);
  }

  public void remove(JButton aButton) {
    fLayoutConstraints.gridy--;
    fPanel.remove(aButton);
    fPanel.revalidate();
    fPanel.repaint();
  }
}

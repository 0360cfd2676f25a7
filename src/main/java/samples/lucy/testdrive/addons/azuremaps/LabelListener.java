package samples.lucy.testdrive.addons.azuremaps;

import com.luciad.format.azuremaps.a.b.a;
import com.luciad.format.azuremaps.a.d;
import com.luciad.gui.j;
import com.luciad.gui.swing.O;
import com.luciad.view.aC;
import com.luciad.view.lightspeed.h;
import com.luciad.view.lightspeed.layer.p;
import com.luciad.view.w;

import java.awt.Container;
import java.lang.ref.WeakReference;

import javax.swing.JComponent;

/**
 * A listener that manages the Azure Maps logo and copyright label.
 */
class LabelListener implements w {

  /**
   * Held weakly so this listener does not keep the layer alive. Once the reference is cleared, the
   * next event calls b(this) on its source and returns.
   */
  private final WeakReference<p> fLayer;
  private final h fView;
  private final JComponent fLogoLabel;
  private final JComponent fCopyrightLabel;

  LabelListener(p aLayer, h aView, j aLabelSource) {
    fLayer = new WeakReference<>(aLayer);
    fView = aView;
    fLogoLabel = new d(fView).JT();
    fLogoLabel.setVisible(true);
    fCopyrightLabel = new a(fView).JT();
  }

  public void layeredStateChanged(aC evt) {
    p layer = fLayer.get();
    if (layer == null) {
      evt.getLayered().b(this);
      return;
    }

    if (evt.getLayer() == layer) {
      // 3: the layer was added, show the labels
      if (evt.getID() == 3) {
        Container overlayComponent = fView.getOverlayComponent();
        overlayComponent.add(fLogoLabel, O.muu);
        overlayComponent.add(fCopyrightLabel, O.muu);
        // Swing needs revalidate and repaint after the overlay's children change, so the new
        // labels are laid out and drawn.
        overlayComponent.revalidate();
        overlayComponent.repaint();
      // 5: the layer was removed, hide the labels
      } else if (evt.getID() == 5) {
        Container overlayComponent = fView.getOverlayComponent();
        overlayComponent.remove(fLogoLabel);
        overlayComponent.remove(fCopyrightLabel);
        overlayComponent.revalidate();
        overlayComponent.repaint();
      }
    }
  }

}

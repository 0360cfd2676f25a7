// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed;

import com.luciad.gui.swing.N;
import com.luciad.view.F;
import com.luciad.view.lightspeed.layer.p;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;

// A Swing view: a canvas painted with Java2D under a transparent overlay panel.
public class h extends k_2 {
  private final Color fBackground;
  private final JPanel fCanvas = new JPanel(null) {
    @Override
    protected void paintComponent(Graphics aGraphics) {
      paintView((Graphics2D) aGraphics.create());
    }

    // The view takes its new size at once, so a render never sees the old one.
    @Override
    public void setBounds(int aX, int aY, int aWidth, int aHeight) {
      super.setBounds(aX, aY, aWidth, aHeight);
      if (aWidth > 0 && aHeight > 0) {
        h.this.setSize(aWidth, aHeight);
      }
    }
  };
  // Overlay children overlap: a repaint of one of them starts at the panel, which paints all of them bottom to top,
  // so those on top stay on top and one that claims to be opaque over the whole view hides none below it.
  private final JPanel fOverlay = new JPanel(new N()) {
    @Override
    protected boolean isPaintingOrigin() {
      return true;
    }
  };
  private final JPanel fComponent = new JPanel() {
    @Override
    public boolean isOptimizedDrawingEnabled() {
      return false;
    }
  };

  h(F aWorldReference, Color aBackground, int aWidth, int aHeight) {
    super(aWorldReference, aWidth, aHeight);
    fBackground = aBackground;
    fOverlay.setOpaque(false);
    fComponent.setLayout(new OverlayLayout(fComponent));
    fComponent.add(fOverlay);
    fComponent.add(fCanvas);
    fComponent.setPreferredSize(new Dimension(aWidth, aHeight));
    fCanvas.setSize(aWidth, aHeight);
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(java.awt.event.MouseEvent aEvent) {
        handle(aEvent);
      }

      @Override
      public void mouseReleased(java.awt.event.MouseEvent aEvent) {
        handle(aEvent);
      }

      @Override
      public void mouseDragged(java.awt.event.MouseEvent aEvent) {
        handle(aEvent);
      }

      @Override
      public void mouseWheelMoved(java.awt.event.MouseWheelEvent aEvent) {
        handle(aEvent);
      }
    };
    fCanvas.addMouseListener(mouse);
    fCanvas.addMouseMotionListener(mouse);
    fCanvas.addMouseWheelListener(mouse);
  }

  private void handle(AWTEvent aEvent) {
    if (getController() != null) {
      getController().handleAWTEvent(aEvent, this);
    }
  }

  public JComponent gnP() {
    return fComponent;
  }

  public Container getOverlayComponent() {
    return fOverlay;
  }

  @Override
  public void repaint() {
    fCanvas.repaint();
  }

  public void destroy() {
    fDestroyed = true;
    fLayers.clear();
  }

  private void paintView(Graphics2D aGraphics) {
    aGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    aGraphics.setColor(fBackground);
    aGraphics.fillRect(0, 0, getWidth(), getHeight());
    r context = new r(this, aGraphics);
    for (f_2 listener : fPreRenderListeners) {
      listener.preRender(this, context);
    }
    for (m_2 listener : fViewListeners) {
      listener.preRender(this, context);
    }
    for (p layer : fLayers) {
      layer.paint(context);
    }
    for (m_2 listener : fViewListeners) {
      listener.postRender(this, context);
    }
    aGraphics.dispose();
  }
}

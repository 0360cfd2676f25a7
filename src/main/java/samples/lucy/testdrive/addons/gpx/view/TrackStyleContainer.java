/*
 * Keeps one styling state per environment: a colour per track, handed out lazily with spread-out
 * hues or set explicitly, and the density switch. Every style getter derives its line or icon
 * styles from the track colour, and every change reaches the listeners through fireChange.
 */
package samples.lucy.testdrive.addons.gpx.view;

import com.luciad.gui.j;
import com.luciad.lucy.d;
import com.luciad.util.am;
import com.luciad.util.an;
import com.luciad.util.p;
import com.luciad.view.lightspeed.k.L;
import com.luciad.view.lightspeed.k.U;
import com.luciad.view.lightspeed.k.e;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import samples.format.gpx.model.Track;

/**
 * The track styling of one environment: a colour per track, the styles built from it and the heat-map switch.
 * Every change is announced to the change listeners with this container as source.
 */
public final class TrackStyleContainer {

  /**
   * Weak keys let an environment that is no longer referenced elsewhere drop its container; the
   * synchronized getInstance keeps one container per environment across threads.
   */
  private static final Map<d, TrackStyleContainer> INSTANCES = new WeakHashMap<>();
  private static final float GOLDEN_RATIO = 0.618034f;

  /**
   * Weak keys, so a colour is forgotten with its track; fColorCount never goes back, so a later
   * track still gets a new hue.
   */
  private final Map<Track, Color> fColors = new WeakHashMap<>();
  private final an fChangeSupport = new an();
  private boolean fUseDensityStyling;
  private int fColorCount;

  private TrackStyleContainer() {
  }

  public static synchronized TrackStyleContainer getInstance(d aLucyEnv) {
    return INSTANCES.computeIfAbsent(aLucyEnv, env -> new TrackStyleContainer());
  }

  public void addChangeListener(p aListener) {
    fChangeSupport.addChangeListener(aListener);
  }

  public boolean isUseDensityStyling() {
    return fUseDensityStyling;
  }

  public void setUseDensityStyling(boolean aUseDensityStyling) {
    // Only a real change fires an event.
    if (fUseDensityStyling != aUseDensityStyling) {
      fUseDensityStyling = aUseDensityStyling;
      fireChange();
    }
  }

  /**
   * Returns the colour of the track; a track without one gets the next default, hues spread by the golden ratio.
   */
  public synchronized Color getTrackColor(Track aTrack) {
    // Hue is n times 0.618034, modulo 1: successive tracks get 0, 0.618, 0.236, 0.854 and so on,
    // each far from the ones before.
    return fColors.computeIfAbsent(aTrack, track -> Color.getHSBColor(fColorCount++ * GOLDEN_RATIO % 1f, 0.85f, 1f));
  }

  public void setTrackColor(Track aTrack, Color aColor) {
    synchronized (this) {
      fColors.put(aTrack, aColor);
    }
    // Fired outside the lock, so listeners do not run while holding this monitor; it fires even
    // when the colour stays the same.
    fireChange();
  }

  public U getTrackLineStyles(Track aTrack) {
    return U.gDe().dg(getTrackColor(aTrack)).rA(3).eUB();
  }

  public List<e> getTrackLineStyleList(Track aTrack) {
    // The black style comes first in the list, then the track colour style.
    return Arrays.asList(U.gDe().dg(Color.BLACK).rA(5).eUB(), getTrackLineStyles(aTrack));
  }

  public List<e> getSelectedTrackLineStyles(Track aTrack) {
    return Arrays.asList(U.gDe().dg(Color.WHITE).rA(8).eUB(), U.gDe().dg(getTrackColor(aTrack).brighter()).rA(5).eUB());
  }

  public e getCurrentPositionStyle(Track aTrack) {
    return L.gCP().aj(new PositionIcon(getTrackColor(aTrack))).eUw();
  }

  private void fireChange() {
    fChangeSupport.b(new am(this));
  }

  /**
   * A dot in the track colour with a white rim.
   */
  private static final class PositionIcon implements j {
    private static final int SIZE = 14;
    private final Color fColor;

    PositionIcon(Color aColor) {
      fColor = aColor;
    }

    @Override
    public void paintIcon(Component aComponent, Graphics aGraphics, int aX, int aY) {
      Graphics2D g = (Graphics2D) aGraphics;
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g.setColor(fColor);
      // The 12-pixel oval starts 1 pixel in; the 2-pixel rim is centred on its edge, so it reaches
      // from 0 to 14 and fits the icon.
      g.fillOval(aX + 1, aY + 1, SIZE - 2, SIZE - 2);
      g.setColor(Color.WHITE);
      g.setStroke(new BasicStroke(2f));
      g.drawOval(aX + 1, aY + 1, SIZE - 2, SIZE - 2);
    }

    @Override
    public int getIconWidth() {
      return SIZE;
    }

    @Override
    public int getIconHeight() {
      return SIZE;
    }
  }
}

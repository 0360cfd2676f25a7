package samples.lucy.frontend.mapcentric.map;

import com.luciad.lucy.d;
import com.luciad.lucy.gui.O;
import com.luciad.lucy.gui.bh;
import com.luciad.lucy.util.e.a;
import com.luciad.view.lightspeed.T;

/**
 * Creates the map component of the map-centric front-end: a map view with its tool bar (anchor 801).
 * Extensions override {@link #createToolBar} to change a tool bar.
 */
public class MapCentricMapComponentFactory {
  private final d fLucyEnv;

  public MapCentricMapComponentFactory(d aLucyEnv) {
    fLucyEnv = aLucyEnv;
  }

  public com.luciad.lucy.map.lightspeed.d createMapComponent() {
    com.luciad.lucy.map.lightspeed.d map = new com.luciad.lucy.map.lightspeed.d(fLucyEnv, T.grP().gQ(800, 600).grS());
    map.setToolBar(createToolBar(801, fLucyEnv.getProperties()));
    return map;
  }

  protected O createToolBar(int aAnchor, a aData) {
    return new bh();
  }
}

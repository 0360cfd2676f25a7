// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.map.lightspeed;

import com.luciad.lucy.map.S;
import com.luciad.lucy.map.e;
import com.luciad.lucy.map.f;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.layer.p;

import java.util.ArrayList;
import java.util.List;

public class M {
  private final List<f<k_2, p>> fListeners = new ArrayList<>();
  private e<k_2, p> fMapComponent;

  public void a(f<k_2, p> aListener) {
    fListeners.add(aListener);
  }

  public e<k_2, p> dyf() {
    return fMapComponent;
  }

  // Makes the given map component the current one and tells the listeners it was added (event 0).
  public void addMapComponent(e<k_2, p> aMapComponent) {
    fMapComponent = aMapComponent;
    for (f<k_2, p> listener : new ArrayList<>(fListeners)) {
      listener.mapManagerChanged(new S<>(aMapComponent, 0));
    }
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.layer.f;

import com.luciad.gui.j;
import com.luciad.model.m;
import com.luciad.view.lightspeed.k.c.C;
import com.luciad.view.lightspeed.k.c.r;
import com.luciad.view.lightspeed.layer.S;
import com.luciad.view.lightspeed.layer.T;
import com.luciad.view.lightspeed.layer.n;
import com.luciad.view.lightspeed.layer.q;

import java.util.EnumMap;
import java.util.Map;

public class b {
  private m fModel;
  private String fLabel;
  private q fType;
  private j fIcon;
  private final Map<S, r> fStylers = new EnumMap<>(S.class);

  public static b gzO() {
    return new b();
  }

  public b ji(m aModel) {
    fModel = aModel;
    return this;
  }

  public b aao(String aLabel) {
    fLabel = aLabel;
    return this;
  }

  public b t(q aType) {
    fType = aType;
    return this;
  }

  public b ag(j aIcon) {
    fIcon = aIcon;
    return this;
  }

  public b b(S aRepresentation, r aStyler) {
    fStylers.put(aRepresentation, aStyler);
    return this;
  }

  // The body styler (S.WIV, by default one that draws the rasters as they are) and the label styler (S.WIY)
  // style the elements in every paint state.
  public n aHL() {
    Map<T, r> body = stylers(S.WIV);
    body.putIfAbsent(T.WJb, new C());
    return new n(fModel, fType, body, stylers(S.WIY));
  }

  private Map<T, r> stylers(S aRepresentation) {
    Map<T, r> stylers = new EnumMap<>(T.class);
    if (fStylers.containsKey(aRepresentation)) {
      stylers.put(T.WJb, fStylers.get(aRepresentation));
    }
    return stylers;
  }
}

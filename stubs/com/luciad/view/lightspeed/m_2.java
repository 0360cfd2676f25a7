// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed;

import com.luciad.view.c.a.l;

public interface m_2 {
  void postInit(k_2 aView, l aContext);

  void preRender(k_2 aView, l aContext);

  void prePaintPhase(k_2 aView, l aContext, C aPaintPhase);

  void postPaintPhase(k_2 aView, l aContext, C aPaintPhase);

  void postRender(k_2 aView, l aContext);
}

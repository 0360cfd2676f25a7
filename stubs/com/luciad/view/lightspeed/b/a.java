// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.b;

public abstract class a<T extends b> {
  public abstract void constrain(T aParentCanvasObject, T aCanvasObject);
}

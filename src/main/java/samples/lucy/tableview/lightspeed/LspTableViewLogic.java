/*
 * Lets a table work with the selection of layers of type p shown in views of type k_2: it accepts
 * only such contexts and passes listeners and selections straight to the layer.
 */
package samples.lucy.tableview.lightspeed;

import com.luciad.lucy.d;
import com.luciad.lucy.util.a.c;
import com.luciad.util.X;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.layer.p;
import com.luciad.view.s;

import java.util.Collection;

import samples.lucy.tableview.ITableViewLogic;

/**
 * Table view logic for layers of map views.
 */
public class LspTableViewLogic implements ITableViewLogic {

  public LspTableViewLogic(d aLucyEnv) {
  }

  @Override
  public boolean acceptModelContext(c aModelContext) {
    return aModelContext != null && aModelContext.getLayer() instanceof p && aModelContext.getView() instanceof k_2;
  }

  @Override
  public void addSelectionListener(s aLayer, X aListener) {
    ((p) aLayer).addSelectionListener(aListener);
  }

  @Override
  public void setSelectedObjects(s aLayer, Collection<?> aObjects) {
    p layer = (p) aLayer;
    layer.clearSelection(1);
    for (Object object : aObjects) {
      layer.selectObject(object, true, 1);
    }
    // Called once after the loop, not per object; with an empty collection the selection is only
    // cleared.
    layer.fireCollectedSelectionChanges();
  }
}

package samples.lucy.tableview;

import com.luciad.lucy.util.a.c;
import com.luciad.util.X;
import com.luciad.view.s;

import java.util.Collection;

/**
 * The part of a table view that depends on the kind of view its layer is in.
 */
public interface ITableViewLogic {

  boolean acceptModelContext(c aModelContext);

  void addSelectionListener(s aLayer, X aListener);

  /**
   * Makes exactly the given objects the selection of the layer.
   */
  void setSelectedObjects(s aLayer, Collection<?> aObjects);
}

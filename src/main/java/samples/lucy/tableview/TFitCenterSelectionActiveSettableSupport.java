package samples.lucy.tableview;

import com.luciad.util.J;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

/**
 * Applies functions to the objects selected in a table view.
 */
public class TFitCenterSelectionActiveSettableSupport {

  /**
   * Applies aFunction to the list of all selected objects when aAsList is set, else to each selected object
   * in turn until it returns false.
   */
  public static void applyOnAllSelectedObjects(JTable aTable, IExtendedTableModel aTableModel, boolean aAsList, J aFunction) {
    List<Object> objects = new ArrayList<>();
    for (int row : aTable.getSelectedRows()) {
      objects.add(aTableModel.getObjectAtRow(aTable.convertRowIndexToModel(row)));
    }
    if (aAsList) {
      aFunction.applyOn(objects);
    } else {
      for (Object object : objects) {
        if (!aFunction.applyOn(object)) {
          return;
        }
      }
    }
  }
}

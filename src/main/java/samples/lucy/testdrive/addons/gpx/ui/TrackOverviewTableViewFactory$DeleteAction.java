package samples.lucy.testdrive.addons.gpx.ui;

import com.luciad.gui.a;
import com.luciad.model.m;
import com.luciad.util.J;
import com.luciad.util.b.b;
import com.luciad.util.b.c;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JTable;

import samples.lucy.tableview.IExtendedTableModel;
import samples.lucy.tableview.TFitCenterSelectionActiveSettableSupport;

/**
 * Deletes every object selected in the table from the table model's original model.
 */
class DeleteAction extends a {
  private final JTable fTable;
  final IExtendedTableModel fTableModel;

  DeleteAction(JTable aTable, IExtendedTableModel aTableModel) {
    fTable = aTable;
    fTableModel = aTableModel;
  }

  public void actionPerformed(ActionEvent e) {
    TFitCenterSelectionActiveSettableSupport.applyOnAllSelectedObjects(fTable, fTableModel, true,
        new J() {
          public boolean applyOn(Object aObj) throws IllegalArgumentException {
            // The argument must be a List of selected objects, or this cast throws.
            List list = (List) aObj;
            m model = fTableModel.getOriginalModel();
            // The finally block fires the collected changes even when a removal throws, so
            // listeners still see the removals made before the failure.
            try (c mt = b.ng(model)) {
              for (Object o : list) {
                model.removeElement(o, 1);
              }
            } finally {
              model.fireCollectedModelChanges();
            }
            return true;
          }
        });
  }
}

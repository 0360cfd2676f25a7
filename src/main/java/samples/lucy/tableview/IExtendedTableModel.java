package samples.lucy.tableview;

import com.luciad.model.m;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * A table model whose rows are the objects of a model.
 */
public interface IExtendedTableModel extends TableModel {

  m getOriginalModel();

  Object getObjectAtRow(int aRow);

  Object getColumnDescriptor(int aColumn);

  /**
   * The row selection, kept in sync with the selection of the objects on the view.
   */
  ListSelectionModel getRowSelectionModel();
}

package samples.lucy.tableview;

import com.luciad.gui.r;
import com.luciad.lucy.d;
import com.luciad.model.m;
import com.luciad.util.b.b;
import com.luciad.util.b.c;
import com.luciad.view.A;
import com.luciad.view.s;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * A table model with one row per element of a model. The rows follow the changes of the model, and the row
 * selection is kept in sync both ways with the selection of the layer.
 *
 * @param <T> the type of the model elements
 */
public abstract class AModelBasedTableModel<T> extends AbstractTableModel implements IExtendedTableModel {

  private final m fModel;
  private final s fLayer;
  private final ITableViewLogic fTableViewLogic;
  private final int fMaxRowCount;
  private final List<T> fRows = new ArrayList<>();
  private final Set<Object> fSelectedObjects = new HashSet<>();
  private final DefaultListSelectionModel fRowSelectionModel = new DefaultListSelectionModel();
  private boolean fUpdating;

  /**
   * @param aMaxRowCount the maximum number of rows, or -1 for a row per element
   */
  protected AModelBasedTableModel(m aModel, s aLayer, A aView, ITableViewLogic aTableViewLogic, int aMaxRowCount,
                                  d aLucyEnv, TableViewCustomizerPanel aCustomizerPanel) {
    fModel = aModel;
    fLayer = aLayer;
    fTableViewLogic = aTableViewLogic;
    fMaxRowCount = aMaxRowCount;
    aModel.addModelListener(aEvent -> r.invokeNowOrLater(this::updateRows));
    aTableViewLogic.addSelectionListener(aLayer, aEvent -> {
      List<Object> selection = Collections.list(aEvent.dNG().selectedObjects());
      r.invokeNowOrLater(() -> {
        fSelectedObjects.clear();
        fSelectedObjects.addAll(selection);
        updateRowSelection();
      });
    });
    fRowSelectionModel.addListSelectionListener(aEvent -> {
      if (!fUpdating && !aEvent.getValueIsAdjusting()) {
        List<Object> objects = new ArrayList<>();
        for (int row = 0; row < fRows.size(); row++) {
          if (fRowSelectionModel.isSelectedIndex(row)) {
            objects.add(fRows.get(row));
          }
        }
        fTableViewLogic.setSelectedObjects(fLayer, objects);
      }
    });
    // A layer may already have a selection when its table is built.
    fSelectedObjects.addAll(Collections.list(aLayer.selectedObjects()));
    updateRows();
  }

  @SuppressWarnings("unchecked")
  private void updateRows() {
    fRows.clear();
    try (c lock = b.ne(fModel)) {
      Enumeration<?> elements = fModel.elements();
      while (elements.hasMoreElements() && (fMaxRowCount < 0 || fRows.size() < fMaxRowCount)) {
        fRows.add((T) elements.nextElement());
      }
    }
    fUpdating = true;
    try {
      fireTableDataChanged();
    } finally {
      fUpdating = false;
    }
    updateRowSelection();
  }

  private void updateRowSelection() {
    fUpdating = true;
    try {
      fRowSelectionModel.clearSelection();
      for (int row = 0; row < fRows.size(); row++) {
        if (fSelectedObjects.contains(fRows.get(row))) {
          fRowSelectionModel.addSelectionInterval(row, row);
        }
      }
    } finally {
      fUpdating = false;
    }
  }

  protected abstract Object getValue(T aValueObject, int aColumn);

  /**
   * Hook for a sort order of the table; the rows keep the order of the model.
   */
  protected com.luciad.ogc.b.d createSortBy(javax.swing.JTable aTable) {
    return null;
  }

  @Override
  public int getRowCount() {
    return fRows.size();
  }

  @Override
  public Object getValueAt(int aRow, int aColumn) {
    return getValue(fRows.get(aRow), aColumn);
  }

  @Override
  public T getObjectAtRow(int aRow) {
    return fRows.get(aRow);
  }

  @Override
  public m getOriginalModel() {
    return fModel;
  }

  @Override
  public ListSelectionModel getRowSelectionModel() {
    return fRowSelectionModel;
  }
}

/*
 * Assembles a table view in createGUI. If the view logic accepts the model context read from the
 * properties, it builds a panel with a bar of actions over a scrolled table; otherwise it returns
 * only a notice label. Subclasses supply the table model, the actions and the renderer provider by
 * overriding the create methods, and each method is given its ID constant and the properties. The
 * getters return what the last createGUI call built, and null before any call.
 */
package samples.lucy.tableview;

import com.luciad.gui.e;
import com.luciad.lucy.d;
import com.luciad.lucy.gui.ac;
import com.luciad.lucy.gui.bh;
import com.luciad.lucy.util.a.c;
import com.luciad.lucy.util.e.a;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Builds the table view of the model context found in the properties under the prefix + "modelContext":
 * the table model, the table, its renderers and, as buttons above the table, the actions of
 * {@link #getActionIDs()}, each through its overridable create method.
 */
public class TableViewGUIFactory {

  /**
   * These IDs are handed to the create methods and compared in the getters; getTable and
   * getTableModel return null for any other ID.
   */
  private static final int TABLE = 31;
  private static final int TABLE_MODEL = 51;
  private static final int TABLE_CELL_RENDERER_PROVIDER = 61;

  private final String fPropertiesPrefix;
  private final ITableViewLogic fTableViewLogic;
  private final d fLucyEnv;
  /**
   * Starts empty. Callers add IDs through the live list that getActionIDs returns, and must do so
   * before createGUI runs.
   */
  private final List<Integer> fActionIDs = new ArrayList<>();
  private TableViewCustomizerPanel fCustomizerPanel;
  private IExtendedTableModel fTableModel;
  private JTable fTable;
  private ITableCellRendererProvider fRendererProvider;

  public TableViewGUIFactory(String aPropertiesPrefix, ITableViewLogic aTableViewLogic, d aLucyEnv) {
    fPropertiesPrefix = aPropertiesPrefix;
    fTableViewLogic = aTableViewLogic;
    fLucyEnv = aLucyEnv;
  }

  public Object createGUI(a aProperties) {
    if (!fTableViewLogic.acceptModelContext((c) aProperties.G(fPropertiesPrefix + "modelContext", null))) {
      return new JLabel("No table view for this data", SwingConstants.CENTER);
    }
    fCustomizerPanel = new TableViewCustomizerPanel();
    // Must be overridden to return a model, since both the table and its selection model come from
    // it.
    fTableModel = createTableModel(TABLE_MODEL, aProperties);
    fTable = new JTable(fTableModel) {
      @Override
      public TableCellRenderer getCellRenderer(int aRow, int aColumn) {
        // The provider is only set after the table is made, so until then, and for cells it
        // declines, the table's default renderer is used.
        if (fRendererProvider != null && fRendererProvider.canProvideRenderer(this, aRow, aColumn)) {
          return fRendererProvider.provideRenderer(this, aRow, aColumn);
        }
        return super.getCellRenderer(aRow, aColumn);
      }
    };
    // Uses the table model's own row selection model, so the table's row selection is the one the
    // model keeps in sync with the view's selection.
    fTable.setSelectionModel(fTableModel.getRowSelectionModel());
    fRendererProvider = createTableCellRendererProvider(TABLE_CELL_RENDERER_PROVIDER, aProperties);
    bh actionBar = new bh();
    for (int id : fActionIDs) {
      e action = createAction(id, aProperties);
      // Actions are added in the order of the ID list, and an ID for which createAction returns
      // null adds nothing.
      if (action != null) {
        ac.a(action, null, actionBar, aProperties);
      }
    }
    fCustomizerPanel.add(actionBar.getComponent(), BorderLayout.NORTH);
    fCustomizerPanel.add(new JScrollPane(fTable), BorderLayout.CENTER);
    return fCustomizerPanel;
  }

  protected IExtendedTableModel createTableModel(int aID, a aProperties) {
    return null;
  }

  protected e createAction(int aID, a aProperties) {
    return null;
  }

  protected ITableCellRendererProvider createTableCellRendererProvider(int aID, a aProperties) {
    return null;
  }

  public List<Integer> getActionIDs() {
    return fActionIDs;
  }

  public JTable getTable(int aID) {
    return aID == TABLE ? fTable : null;
  }

  public IExtendedTableModel getTableModel(int aID) {
    return aID == TABLE_MODEL ? fTableModel : null;
  }

  public String getPropertiesPrefix() {
    return fPropertiesPrefix;
  }

  public ITableViewLogic getTableViewLogic() {
    return fTableViewLogic;
  }

  public d getLucyEnv() {
    return fLucyEnv;
  }

  public TableViewCustomizerPanel getCustomizerPanel() {
    return fCustomizerPanel;
  }
}

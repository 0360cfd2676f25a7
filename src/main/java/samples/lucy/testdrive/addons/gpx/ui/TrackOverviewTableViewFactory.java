package samples.lucy.testdrive.addons.gpx.ui;

import com.luciad.gui.e;
import com.luciad.lucy.d;
import com.luciad.lucy.util.a.c;
import com.luciad.lucy.util.e.a;
import com.luciad.model.m;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import samples.format.gpx.model.TrackModel;
import samples.lucy.tableview.DefaultStringRenderer;
import samples.lucy.tableview.IExtendedTableModel;
import samples.lucy.tableview.ITableCellRendererProvider;
import samples.lucy.tableview.TableViewGUIFactory;
import samples.lucy.tableview.lightspeed.LspTableViewLogic;

/**
 * Creates the table view used for the GPX model contexts
 */
final class TrackOverviewTableViewFactory extends TableViewGUIFactory {
  private static final int DELETE_ACTION = 0xee5e02;

  TrackOverviewTableViewFactory(String aPropertiesPrefix, d aLucyEnv) {
    // Only contexts the superclass accepts and whose model is a TrackModel get this table view.
    super(aPropertiesPrefix, new LspTableViewLogic(aLucyEnv) {
      @Override
      public boolean acceptModelContext(c aModelContext) {
        return super.acceptModelContext(aModelContext) && aModelContext.getModel() instanceof TrackModel;
      }
    }, aLucyEnv);

    getActionIDs().add(DELETE_ACTION);
  }

  @Override
  protected IExtendedTableModel createTableModel(int source, a properties) {
    switch (source) {
    case 51:
      c modelContext = (c) properties.G(getPropertiesPrefix() + "modelContext", null);
      m trackModel = modelContext.getModel();
      // The cast to TrackModel holds because acceptModelContext admits no other model type.
      return new TrackOverviewTableModel((TrackModel) trackModel, modelContext.getLayer(), modelContext.getView(), getTableViewLogic(), getLucyEnv(), getCustomizerPanel());
    default:
      return super.createTableModel(source, properties);
    }
  }

  @Override
  protected e createAction(int anID, a properties) {
    // The model is fetched even when the table is missing, but no action is built then; null is
    // returned instead.
    if (DELETE_ACTION == anID) {
      JTable table = getTable(31);
      IExtendedTableModel tableModel = getTableModel(51);
      if (table != null) {
        e action = new DeleteAction(table, tableModel);
        action.putValue("LuciadMapActionID", getPropertiesPrefix() + "deleteAction");
        return action;
      } else {
        return null;
      }
    } else {
      return super.createAction(anID, properties);
    }
  }

  @Override
  protected ITableCellRendererProvider createTableCellRendererProvider(int anID, a properties) {
    ITableCellRendererProvider delegateProvidable = super.createTableCellRendererProvider(anID, properties);
    IExtendedTableModel tableModel = super.getTableModel(51);
    // When the superclass offers no provider, this fallback takes every cell and renders it as a
    // string against the original model.
    if (delegateProvidable == null) {
      delegateProvidable = new ITableCellRendererProvider() {
        @Override
        public boolean canProvideRenderer(JTable aTable, int aRow, int aColumn) {
          return true;
        }

        @Override
        public TableCellRenderer provideRenderer(JTable aTable, int aRow, int aColumn) {
          return new DefaultStringRenderer(getLucyEnv(), tableModel.getOriginalModel());
        }
      };
    }
    // Every provider, inherited or fallback, is wrapped so its label renderers come out
    // left-aligned.
    return new LeftTableCellRendererProvider(delegateProvidable);
  }
}

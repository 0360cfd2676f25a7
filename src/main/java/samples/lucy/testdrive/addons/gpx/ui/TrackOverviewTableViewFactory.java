/*
 * Builds the table view for GPX track models. The table view logic created in the constructor
 * accepts a model context only when the base logic accepts it and its model is a TrackModel. The
 * constructor also registers a delete action ID. When asked for table model 51, the factory reads
 * the model context from the properties and wraps its model, layer and view in a
 * TrackOverviewTableModel. The delete ID yields a DeleteAction bound to table 31 and table model
 * 51. Every renderer provider it returns is wrapped so that JLabel cells are left-aligned.
 */
package samples.lucy.testdrive.addons.gpx.ui;

import com.luciad.gui.e;
import com.luciad.lucy.d;
import com.luciad.lucy.util.a.c;
import com.luciad.lucy.util.e.a;
import com.luciad.model.m;
import com.luciad.util.J;
import com.luciad.util.b.b;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import samples.format.gpx.model.TrackModel;
import samples.lucy.tableview.DefaultStringRenderer;
import samples.lucy.tableview.IExtendedTableModel;
import samples.lucy.tableview.ITableCellRendererProvider;
import samples.lucy.tableview.TFitCenterSelectionActiveSettableSupport;
import samples.lucy.tableview.TableViewGUIFactory;
import samples.lucy.tableview.lightspeed.LspTableViewLogic;

/**
 * Creates the table view used for the GPX model contexts
 */
final class TrackOverviewTableViewFactory extends TableViewGUIFactory {
  /**
   * Identifier of the delete action: registered in the constructor and matched in createAction.
   */
  private static final int DELETE_ACTION = 0xee5e02;

  TrackOverviewTableViewFactory(String aPropertiesPrefix, d aLucyEnv) {
    super(aPropertiesPrefix, new LspTableViewLogic(aLucyEnv) {
      @Override
      public boolean acceptModelContext(c aModelContext) {
        // Both checks must pass, so a context with any model other than a TrackModel is rejected
        // even when the base logic would accept it.
        return super.acceptModelContext(aModelContext) && aModelContext.getModel() instanceof TrackModel;
      }
    }, aLucyEnv);

    // Adds the delete ID next to the inherited action IDs; createAction below recognises it.
    getActionIDs().add(DELETE_ACTION);
  }

  @Override
  protected IExtendedTableModel createTableModel(int anID, a properties) {
    switch (anID) {
    case 51:
      // Expects the model context under the properties prefix followed by "modelContext".
      c modelContext = (c) properties.G(getPropertiesPrefix() + "modelContext", null);
      m trackModel = modelContext.getModel();
      // The cast to TrackModel matches the filter in acceptModelContext.
      return new TrackOverviewTableModel((TrackModel) trackModel, modelContext.getLayer(), modelContext.getView(), getTableViewLogic(), getLucyEnv(), getCustomizerPanel());
    default:
      return super.createTableModel(anID, properties);
    }
  }

  @Override
  protected e createAction(int anID, a properties) {
    if (DELETE_ACTION == anID) {
      // When the table is not available, null is returned and no delete action is built.
      JTable table = getTable(31);
      IExtendedTableModel tableModel = getTableModel(51);
      if (table != null) {
        e action = new DeleteAction(table, tableModel);
        // The action ID is the properties prefix followed by "deleteAction", so it stays distinct
        // per factory prefix.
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
    ITableCellRendererProvider delegateProvider = super.createTableCellRendererProvider(anID, properties);
    IExtendedTableModel tableModel = super.getTableModel(51);
    // Without an inherited provider, the fallback claims every cell and hands out a new
    // DefaultStringRenderer on the original model for each request.
    if (delegateProvider == null) {
      delegateProvider = new ITableCellRendererProvider() {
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
    // Inherited or fallback, the provider is wrapped so that its renderers left-align labels.
    return new LeftTableCellRendererProvider(delegateProvider);
  }

  /**
   * Removes every object selected in the table from the table model's original model.
   */
  static class DeleteAction extends com.luciad.gui.a {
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
              // The callback receives a List of the objects to remove.
              List list = (List) aObj;
              m model = fTableModel.getOriginalModel();
              // Removals run inside a try-with-resources block on the lock for the model. The lock
              // closes before the finally block, so collected changes are fired after release,
              // even when a removal throws.
              try (com.luciad.util.b.c lock = b.ng(model)) {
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

  /**
   * Delegates painting and left-aligns the result only when it is a JLabel; other components come
   * back unchanged.
   */
  static class LeftTableCellRenderer implements TableCellRenderer {
    private final TableCellRenderer fTableCellRenderer;

    public LeftTableCellRenderer(TableCellRenderer aTableCellRenderer) {
      fTableCellRenderer = aTableCellRenderer;
    }

    @Override
    public Component getTableCellRendererComponent(JTable aTable, Object aValue, boolean aIsSelected, boolean aHasFocus, int aRow, int aColumn) {
      Component component = fTableCellRenderer.getTableCellRendererComponent(aTable, aValue, aIsSelected, aHasFocus, aRow, aColumn);
      if (component instanceof JLabel) {
        ((JLabel) component).setHorizontalAlignment(SwingConstants.LEFT);
      }
      return component;
    }
  }

  /**
   * Keeps the delegate's decision on which cells it handles and wraps each renderer it supplies in
   * a new LeftTableCellRenderer.
   */
  static class LeftTableCellRendererProvider implements ITableCellRendererProvider {
    private final ITableCellRendererProvider fDelegate;

    public LeftTableCellRendererProvider(ITableCellRendererProvider aDelegate) {
      fDelegate = aDelegate;
    }

    @Override
    public boolean canProvideRenderer(JTable aTable, int aRow, int aColumn) {
      return fDelegate.canProvideRenderer(aTable, aRow, aColumn);
    }

    @Override
    public TableCellRenderer provideRenderer(JTable aTable, int aRow, int aColumn) {
      TableCellRenderer renderer = fDelegate.provideRenderer(aTable, aRow, aColumn);
      return new LeftTableCellRenderer(renderer);
    }
  }
}

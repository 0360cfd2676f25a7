package samples.lucy.testdrive.addons.gpx.ui;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import samples.lucy.tableview.ITableCellRendererProvider;

/**
 * Leaves the choice of cells to the delegate and only wraps the renderers it provides.
 */
class LeftTableCellRendererProvider implements ITableCellRendererProvider {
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
    // Each call builds a new wrapper around the delegate's renderer.
    return new LeftTableCellRenderer(renderer);
  }
}

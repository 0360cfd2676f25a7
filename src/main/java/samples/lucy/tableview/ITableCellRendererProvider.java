package samples.lucy.tableview;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Provides the renderers for the cells it can render.
 */
public interface ITableCellRendererProvider {

  boolean canProvideRenderer(JTable aTable, int aRow, int aColumn);

  TableCellRenderer provideRenderer(JTable aTable, int aRow, int aColumn);
}

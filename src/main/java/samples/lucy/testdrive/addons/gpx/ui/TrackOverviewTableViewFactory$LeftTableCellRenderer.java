package samples.lucy.testdrive.addons.gpx.ui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Wraps another renderer and forces left alignment on the component it returns.
 */
class LeftTableCellRenderer implements TableCellRenderer {
  private final TableCellRenderer fTableCellRenderer;

  public LeftTableCellRenderer(TableCellRenderer aTableCellRenderer) {
    fTableCellRenderer = aTableCellRenderer;
  }

  @Override
  public Component getTableCellRendererComponent(JTable aTable, Object aValue, boolean aIsSelected, boolean aHasFocus, int aRow, int aColumn) {
    Component component = fTableCellRenderer.getTableCellRendererComponent(aTable, aValue, aIsSelected, aHasFocus, aRow, aColumn);
    // Only JLabel components are realigned; any other component is returned unchanged.
    if (component instanceof JLabel) {
      ((JLabel) component).setHorizontalAlignment(SwingConstants.LEFT);
    }
    return component;
  }
}

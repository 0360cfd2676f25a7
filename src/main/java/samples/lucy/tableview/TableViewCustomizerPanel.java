package samples.lucy.tableview;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The panel of a table view: its actions on top of its table.
 */
public class TableViewCustomizerPanel extends JPanel {

  public TableViewCustomizerPanel() {
    super(new BorderLayout());
  }
}

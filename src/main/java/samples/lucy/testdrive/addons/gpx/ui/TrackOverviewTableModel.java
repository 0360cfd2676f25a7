/*
 * Backs a table that lists tracks of a TrackModel, one row per track and seven fixed columns:
 * name, start time, moving time, distance, elevation gain, average speed and maximum speed.
 * getValue converts each statistic into the value type that getColumnClass reports for its column,
 * wrapping numeric statistics in a TLcdISO19103Measure with a unit. Columns whose data the track
 * lacks yield null. The start, moving time and speed cells need time information, and the
 * elevation gain cell needs at least one supported elevation mode. Column headers double as
 * tooltips.
 */
package samples.lucy.testdrive.addons.gpx.ui;

import com.luciad.lucy.d;
import com.luciad.util.ac;
import com.luciad.util.au;
import com.luciad.util.bf;
import com.luciad.util.iso19103.TLcdISO19103Measure;
import com.luciad.util.iso19103.f;
import com.luciad.util.iso19103.m;
import com.luciad.view.A;
import com.luciad.view.s;

import java.util.Date;

import javax.swing.JTable;

import samples.format.gpx.model.Track;
import samples.format.gpx.model.TrackModel;
import samples.lucy.tableview.AModelBasedTableModel;
import samples.lucy.tableview.ITableViewLogic;
import samples.lucy.tableview.TableViewCustomizerPanel;

final class TrackOverviewTableModel extends AModelBasedTableModel<Track> {

  /**
   * These indices must agree across getValue, getColumnClass and getColumnName, and getColumnCount
   * returns a hard-coded 7, so adding a column means updating all four.
   */
  private static final int NAME_INDEX = 0;
  private static final int START_TIME_INDEX = 1;
  private static final int TIME_INDEX = 2;
  private static final int DISTANCE_INDEX = 3;
  private static final int ASCENT_INDEX = 4;
  private static final int AVERAGE_SPEED_INDEX = 5;
  private static final int MAX_SPEED_INDEX = 6;

  TrackOverviewTableModel(TrackModel aModel, s aSelectionSet, A aView, ITableViewLogic aTableViewLogic, d aEnvironment, TableViewCustomizerPanel aTableViewCustomizerPanel) {
    super(aModel, aSelectionSet, aView, aTableViewLogic, -1, aEnvironment, aTableViewCustomizerPanel);
  }

  @Override
  public Object getColumnDescriptor(int column) {
    return null;
  }

  public String getColumnTooltipText(int column) {
    return getColumnName(column);
  }

  @Override
  public int getColumnCount() {
    return 7;
  }

  @Override
  protected Object getValue(Track aValueObject, int aColumn) {
    switch (aColumn) {
      case NAME_INDEX:
        return aValueObject.getName();

      case START_TIME_INDEX:
        if(aValueObject.containsTimeInformation()) {
          // Date(long) reads the start time as milliseconds since the epoch.
          return new Date(aValueObject.getStartTime());
        }
        break;

      case TIME_INDEX:
        if(aValueObject.containsTimeInformation()) {
          return new TLcdISO19103Measure(aValueObject.getMovingTime(), m.VjX);
        }
        break;

      case DISTANCE_INDEX:
        return new TLcdISO19103Measure(aValueObject.getDistance(), au.Vch);

      case ASCENT_INDEX:
        if (!aValueObject.getSupportedElevationModes().isEmpty()) {
          return new TLcdISO19103Measure(aValueObject.getAscent(), ac.Vay);
        }
        break;

      case AVERAGE_SPEED_INDEX:
        if (aValueObject.containsTimeInformation()) {
          return new TLcdISO19103Measure(aValueObject.getAverageMovingSpeed(), bf.Vfs);
        }
        break;

      case MAX_SPEED_INDEX:
        if (aValueObject.containsTimeInformation()) {
          return new TLcdISO19103Measure(aValueObject.getMaximumSpeed(), bf.Vfs);
        }
        break;
      default:
        break;
    }
    return null;
  }

  @Override
  public Class<?> getColumnClass(int column) {
    switch (column) {
      case NAME_INDEX:
        return String.class;
      case START_TIME_INDEX:
        return Date.class;
      case TIME_INDEX:
      case DISTANCE_INDEX:
      case ASCENT_INDEX:
      case AVERAGE_SPEED_INDEX:
      case MAX_SPEED_INDEX:
        return f.class;
    }
    return super.getColumnClass(column);
  }

  @Override
  public String getColumnName(int column) {
    switch (column) {
      case NAME_INDEX:
        return "Name";
      case START_TIME_INDEX:
        return "Start";
      case TIME_INDEX:
        return "Time";
      case DISTANCE_INDEX:
        return "Distance";
      case ASCENT_INDEX:
        return "Elevation Gain";
      case AVERAGE_SPEED_INDEX:
        return "Average Speed";
      case MAX_SPEED_INDEX:
        return "Maximum Speed";
    }
    return super.getColumnName(column);
  }

  @Override
  protected com.luciad.ogc.b.d createSortBy(JTable table) {
    return null;
  }
}

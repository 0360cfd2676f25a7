/*
 * Turns cell values into label text. Values of type f use a format picked from the class of their
 * unit, dates use the short date-time style, and anything else uses toString.
 */
package samples.lucy.tableview;

import com.luciad.lucy.d;
import com.luciad.model.m;
import com.luciad.util.ac;
import com.luciad.util.au;
import com.luciad.util.bf;
import com.luciad.util.iso19103.f;

import java.text.DateFormat;
import java.text.Format;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders cell values as text: measures through the environment's distance, speed, altitude and time
 * formats, dates as date and time.
 */
public class DefaultStringRenderer extends DefaultTableCellRenderer {

  private final d fLucyEnv;

  public DefaultStringRenderer(d aLucyEnv, m aModel) {
    fLucyEnv = aLucyEnv;
  }

  @Override
  protected void setValue(Object aValue) {
    if (aValue instanceof f) {
      com.luciad.util.iso19103.m unit = ((f) aValue).mn();
      // The first matching unit class wins, and a unit of none of the three checked classes uses
      // the dlk format.
      Format format = unit instanceof au ? fLucyEnv.dlc() :
                      unit instanceof bf ? fLucyEnv.dlh() :
                      unit instanceof ac ? fLucyEnv.dle() : fLucyEnv.dlk();
      setText(format.format(unit.R(((f) aValue).doubleValue())));
    } else if (aValue instanceof Date) {
      setText(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(aValue));
    } else {
      // A null cell shows as empty text.
      setText(aValue == null ? "" : aValue.toString());
    }
  }
}

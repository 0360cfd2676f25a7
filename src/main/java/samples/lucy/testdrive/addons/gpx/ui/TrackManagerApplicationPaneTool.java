/*
 * Supplies the content of an application pane that summarises GPX tracks. Until setModelContext
 * has been called, createContent returns a centered "No GPX tracks available" label. After it has
 * been called, createContent copies every tool property into a fresh property set, adds the
 * context under the short prefix followed by "modelContext", and passes that set to
 * TrackOverviewTableViewFactory.
 */
package samples.lucy.testdrive.addons.gpx.ui;

import com.luciad.lucy.d;
import com.luciad.lucy.gui.l;
import com.luciad.lucy.util.a.c;
import com.luciad.lucy.util.e.a;
import com.luciad.lucy.util.j;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * This tool is responsible for visualizing a summary of all the tracks in the loaded GPX file.
 */
public class TrackManagerApplicationPaneTool extends l {

  private final TrackOverviewTableViewFactory fTrackGuiFactory;
  private c fModelContext;

  public TrackManagerApplicationPaneTool(a aProperties, String aLongPrefix, String aShortPrefix, d aEnvironment) {
    super(aProperties, aLongPrefix, aShortPrefix);
    fTrackGuiFactory = new TrackOverviewTableViewFactory(aShortPrefix, aEnvironment);
  }

  @Override
  protected Component createContent() {
    if (fModelContext != null) {
      a lProperties = createProperties();
      return (Component) fTrackGuiFactory.createGUI(lProperties);
    } else {
      JLabel lLabel = new JLabel("No GPX tracks available");
      lLabel.setHorizontalAlignment(SwingConstants.CENTER);
      lLabel.setVerticalAlignment(SwingConstants.CENTER);
      return lLabel;
    }
  }

  /**
   * Builds a copy rather than changing the tool's own properties, so the context is added only for
   * the factory. With a short prefix of "gpx.", the context goes under "gpx.modelContext".
   */
  private a createProperties() {
    a lProperties = new j();
    for (Iterator iterator = getProperties().dUM(); iterator.hasNext(); ) {
      String key = (String) iterator.next();
      lProperties.y(key, getProperties().G(key, null));
    }
    lProperties.y(getShortPrefix() + "modelContext", fModelContext);
    return lProperties;
  }

  public void setModelContext(c aModelContext) {
    fModelContext = aModelContext;
  }

}

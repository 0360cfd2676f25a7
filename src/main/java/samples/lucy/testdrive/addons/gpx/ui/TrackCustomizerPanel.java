/*
 * Shows read-only statistics of the selected track and lets the user pick the track's color, which
 * is written to the shared TrackStyleContainer when changes are applied. The constructor builds
 * each statistics field with a format taken from the environment. It registers a listener on the
 * environment that reformats those fields whenever a property whose name contains "format" or
 * "unit" changes. updateCustomizerPanelFromObject fills the panel from the current track while
 * holding the resource obtained for its model. The fUpdatingUI flag keeps programmatic color
 * updates from marking the panel as having pending changes. Time and elevation rows are shown only
 * when the track carries that data.
 */
package samples.lucy.testdrive.addons.gpx.ui;

import com.luciad.lucy.d;
import com.luciad.lucy.gui.a.c;
import com.luciad.lucy.gui.aE;
import com.luciad.lucy.gui.bj;
import com.luciad.lucy.util.a.a;
import com.luciad.model.m;
import com.luciad.util.G;
import com.luciad.util.b.b;
import com.luciad.util.iso19103.TLcdISO19103Measure;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import samples.common.gui.ColorChooser;
import samples.format.gpx.model.Track;
import samples.format.gpx.model.TrackModel;
import samples.lucy.testdrive.addons.gpx.view.TrackStyleContainer;
import samples.lucy.util.ValidatingTextField;

/**
 * A custom panel that appears in the Lucy UI when a track is selected.
 * <p/>
 * Shows some additional track info (e.g. length, average speed, etc.) but mainly offers the functionality
 * to set the color of a track on the map.
 */
public final class TrackCustomizerPanel extends c {

  private final JLabel fDistanceLabel = new JLabel("Distance");
  private final ValidatingTextField fDistanceField;
  private final JLabel fTrackMovingTimeLabel = new JLabel("Moving Time");
  private final ValidatingTextField fTrackMovingTimeField;
  private final JLabel fTrackAverageMovingSpeedLabel = new JLabel("Avg Speed");
  private final ValidatingTextField fTrackAverageMovingSpeedField;
  private final JLabel fTrackMaximumSpeedLabel = new JLabel("Max Speed");
  private final ValidatingTextField fTrackMaximumSpeedField;
  private final JLabel fTrackTotalAscentLabel = new JLabel("Elev Gain");
  private final ValidatingTextField fTrackTotalAscentField;
  private final JLabel fTrackTotalDescentLabel = new JLabel("Elev Loss");
  private final ValidatingTextField fTrackTotalDescentField;
  private final JLabel fTrackMinimumElevationLabel = new JLabel("Min Elev");
  private final ValidatingTextField fTrackMinimumElevationField;
  private final JLabel fTrackMaximumElevationLabel = new JLabel("Max Elev");
  private final ValidatingTextField fTrackMaximumElevationField;
  private final ColorChooser fTrackColorChooser = new ColorChooser(Color.white, 32, 16);

  private final d fLucyEnv;
  /**
   * True only while updateUIForTrack sets the color chooser itself, so the chooser's listener can
   * tell that change apart from a user edit and leave the pending-changes flag alone.
   */
  boolean fUpdatingUI = false;
  private final TrackStyleContainer fTrackStyleContainer;
  private final JLabel fTrackColorLabel = new JLabel("Color");

  public TrackCustomizerPanel( d aLucyEnv ) {
    // The filter limits this panel to objects whose domain object is a Track held in a TrackModel,
    // and "Track" is passed as the panel's title.
    super( createStaticTrackDomainObjectFilter(), "Track" );

    // Every statistics field is read-only and takes its initial format from the environment;
    // updateFormats later swaps the format using the same pairing, such as distance with dlc() and
    // the elevations with dle().
    fDistanceField = new ValidatingTextField( aLucyEnv.dlc(), aLucyEnv);
    fDistanceField.setEditable(false);
    fTrackMovingTimeField = new ValidatingTextField(aLucyEnv.dlk(), aLucyEnv);
    fTrackMovingTimeField.setEditable(false);
    fTrackAverageMovingSpeedField= new ValidatingTextField(aLucyEnv.dlh(), aLucyEnv);
    fTrackAverageMovingSpeedField.setEditable(false);
    fTrackMaximumSpeedField= new ValidatingTextField(aLucyEnv.dlh(), aLucyEnv);
    fTrackMaximumSpeedField.setEditable(false);
    fTrackTotalAscentField= new ValidatingTextField(aLucyEnv.dle(), aLucyEnv);
    fTrackTotalAscentField.setEditable(false);
    fTrackTotalDescentField= new ValidatingTextField(aLucyEnv.dle(), aLucyEnv);
    fTrackTotalDescentField.setEditable(false);
    fTrackMinimumElevationField= new ValidatingTextField(aLucyEnv.dle(), aLucyEnv);
    fTrackMinimumElevationField.setEditable(false);
    fTrackMaximumElevationField= new ValidatingTextField(aLucyEnv.dle(), aLucyEnv);
    fTrackMaximumElevationField.setEditable(false);

    fLucyEnv = aLucyEnv;
    // Registered after fLucyEnv is assigned, because updateFormats reads fLucyEnv when the
    // listener fires.
    fLucyEnv.addPropertyChangeListener( new DefaultFormatPropertyChangeListener(this) );

    // Any property change from the chooser, not only a color change, marks the panel as having
    // pending changes unless fUpdatingUI is set.
    fTrackColorChooser.addPropertyChangeListener( new PropertyChangeListener() {
      @Override
      public void propertyChange(PropertyChangeEvent evt) {
        if ( !fUpdatingUI) {
          setChangesPending(true);
        }
      }
    } );

    // The same container is read in updateUIForTrack to show the current color and written in
    // applyChangesImpl, so the panel and the map share one color per track.
    fTrackStyleContainer = TrackStyleContainer.getInstance(fLucyEnv);

    // Called last so that every field it lays out has already been created.
    initUI();
  }

  private void initUI() {
    bj lBuilder = bj.fII();

    // Fields are grouped in pairs, in this order: distance with moving time, average with maximum
    // speed, ascent with descent, minimum with maximum elevation, and then the color chooser on
    // its own.
    lBuilder.fIJ().g(fDistanceLabel, fDistanceField).h(fTrackMovingTimeLabel, fTrackMovingTimeField).fIK()
    .fIJ().g(fTrackAverageMovingSpeedLabel, fTrackAverageMovingSpeedField).h(fTrackMaximumSpeedLabel, fTrackMaximumSpeedField).fIK()
    .fIJ().g(fTrackTotalAscentLabel, fTrackTotalAscentField).h(fTrackTotalDescentLabel, fTrackTotalDescentField).fIK()
    .fIJ().g(fTrackMinimumElevationLabel, fTrackMinimumElevationField).h(fTrackMaximumElevationLabel, fTrackMaximumElevationField).fIK()
    .fIJ().g(fTrackColorLabel, fTrackColorChooser).fIK();

    lBuilder.populate(this);
  }

  @Override
  protected boolean applyChangesImpl() {
    m lModel = getModel();
    Track lTrack = getTrack();
    if (lTrack != null && lModel != null) {
      fTrackStyleContainer.setTrackColor(lTrack, fTrackColorChooser.getColor());
    }
    return true;
  }

  @Override
  protected void updateCustomizerPanelFromObject( boolean aPanelEditable ) {
    Track lTrack = getTrack();
    m lModel = getModel();
    if (lTrack != null && lModel != null) {
      // Try-with-resources closes the resource obtained for the model when the block exits, even
      // if updating the UI throws.
      try (com.luciad.util.b.c lLock = b.ne(lModel)) {
        updateUIForTrack(lTrack);
      }
    }
  }

  private void updateUIForTrack( Track aTrack ) {
    // Time fields are filled only when the track has time information, and elevation fields only
    // when it supports at least one elevation mode; otherwise those fields are left as they were
    // and hidden by updateFieldVisibility.
    putValue("Name", aTrack.getName());

    fDistanceField.setValue( aTrack.getDistance() );
    if ( aTrack.containsTimeInformation() ) {
      // Moving time is wrapped in a measure so the field's time format can render it with its
      // unit.
      fTrackMovingTimeField.setValue( new TLcdISO19103Measure( aTrack.getMovingTime(), com.luciad.util.iso19103.m.VjX) );
      fTrackAverageMovingSpeedField.setValue( aTrack.getAverageMovingSpeed() );
      fTrackMaximumSpeedField.setValue( aTrack.getMaximumSpeed() );
    }
    if ( !aTrack.getSupportedElevationModes().isEmpty() ) {
      fTrackTotalAscentField.setValue( aTrack.getAscent() );
      fTrackTotalDescentField.setValue( aTrack.getDescent() );
      fTrackMinimumElevationField.setValue( aTrack.getMinimumElevation() );
      fTrackMaximumElevationField.setValue( aTrack.getMaximumElevation() );
    }

    // The previous flag value is restored in finally rather than reset to false, so a nested call
    // or an exception from setColor cannot leave it stuck at true.
    boolean lOldUpdateUI = fUpdatingUI;
    fUpdatingUI = true;
    try {
      fTrackColorChooser.setColor(fTrackStyleContainer.getTrackLineStyles(aTrack).getColor());
    } finally {
      fUpdatingUI = lOldUpdateUI;
    }

    updateFieldVisibility(aTrack);
  }

  /**
   * Each label follows its field: the moving time and speed rows follow containsTimeInformation,
   * and the four elevation rows follow a non-empty set of elevation modes. For example, a track
   * with elevations but no timestamps shows only the distance, the elevation rows and the color.
   */
  private void updateFieldVisibility( Track aTrack ) {
    fTrackMovingTimeLabel.setVisible( aTrack.containsTimeInformation() );
    fTrackMovingTimeField.setVisible( aTrack.containsTimeInformation() );
    fTrackAverageMovingSpeedLabel.setVisible( aTrack.containsTimeInformation() );
    fTrackAverageMovingSpeedField.setVisible( aTrack.containsTimeInformation() );
    fTrackMaximumSpeedLabel.setVisible( aTrack.containsTimeInformation() );
    fTrackMaximumSpeedField.setVisible( aTrack.containsTimeInformation() );
    fTrackTotalAscentLabel.setVisible( !aTrack.getSupportedElevationModes().isEmpty() );
    fTrackTotalAscentField.setVisible( !aTrack.getSupportedElevationModes().isEmpty() );
    fTrackTotalDescentLabel.setVisible( !aTrack.getSupportedElevationModes().isEmpty() );
    fTrackTotalDescentField.setVisible( !aTrack.getSupportedElevationModes().isEmpty() );
    fTrackMinimumElevationLabel.setVisible( !aTrack.getSupportedElevationModes().isEmpty() );
    fTrackMinimumElevationField.setVisible( !aTrack.getSupportedElevationModes().isEmpty() );
    fTrackMaximumElevationLabel.setVisible( !aTrack.getSupportedElevationModes().isEmpty() );
    fTrackMaximumElevationField.setVisible( !aTrack.getSupportedElevationModes().isEmpty() );
  }

  private Track getTrack() {
    // The cast to Track relies on the object having passed the static filter; for any other kind
    // of object, including null, this returns null and callers skip the update.
    Object lObject = getObject();
    if ( lObject instanceof a) {
      return (Track) ((a)lObject).getDomainObject();
    }
    return null;
  }

  /**
   * Each field gets the environment's current format together with its own current value, so the
   * displayed text is rendered again under the new format without reloading the track.
   */
  final void updateFormats() {
    fDistanceField.setFormat(fLucyEnv.dlc(), fDistanceField.getValue());
    fTrackMovingTimeField.setFormat(fLucyEnv.dlk(), fTrackMovingTimeField.getValue());
    fTrackAverageMovingSpeedField.setFormat(fLucyEnv.dlh(), fTrackAverageMovingSpeedField.getValue());
    fTrackMaximumSpeedField.setFormat(fLucyEnv.dlh(), fTrackMaximumSpeedField.getValue());
    fTrackTotalAscentField.setFormat(fLucyEnv.dle(), fTrackTotalAscentField.getValue());
    fTrackTotalDescentField.setFormat(fLucyEnv.dle(), fTrackTotalDescentField.getValue());
    fTrackMinimumElevationField.setFormat(fLucyEnv.dle(), fTrackMinimumElevationField.getValue());
    fTrackMaximumElevationField.setFormat(fLucyEnv.dle(), fTrackMaximumElevationField.getValue());
  }

  /**
   * Wraps the component built for aName at the top of a BorderLayout panel, with three pixels of
   * empty space on the left and right.
   */
  static JComponent createTitledSeparator( String aName ) {
    Component lContent = aE.fIF().Vy(aName);
    JPanel lPanel = new JPanel(new BorderLayout());
    lPanel.add(lContent, BorderLayout.NORTH);
    lPanel.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
    return lPanel;
  }

  public static G createStaticTrackDomainObjectFilter() {
    return new G() {
      @Override
      public boolean accept(Object o) {
        // instanceof is false for null, so null objects are rejected; a Track in a different kind
        // of model is rejected too.
        if ( o instanceof a) {
          return (((a) o).getDomainObject() instanceof Track) && ((a) o).getModel() instanceof TrackModel;
        }
        return false;
      }
    };
  }

  static class DefaultFormatPropertyChangeListener extends com.luciad.util.d<TrackCustomizerPanel> {
    DefaultFormatPropertyChangeListener(TrackCustomizerPanel aTrackCustomizerPanel) {
      super(aTrackCustomizerPanel);
    }

    @Override
    protected void propertyChangeImpl(TrackCustomizerPanel aTrackCustomizerPanel, PropertyChangeEvent aEvent) {
      // The name is lower-cased so that names such as "distanceUnit" or "DefaultFormat" match the
      // checks.
      String lName = aEvent.getPropertyName().toLowerCase();
      if (lName.contains("format") || lName.contains("unit")) {  // If the global number/date/unit format has been changed in Lucy.
        aTrackCustomizerPanel.updateFormats();
      }
    }
  }
}

package samples.lucy.testdrive.addons.gpx.ui;

import com.luciad.util.d;

import java.beans.PropertyChangeEvent;

class TrackCustomizerPanel$DefaultFormatPropertyChangeListener extends d<TrackCustomizerPanel> {
  TrackCustomizerPanel$DefaultFormatPropertyChangeListener(TrackCustomizerPanel atrackcustomizerpanel) {
    super(atrackcustomizerpanel);
  }

  @Override
  protected void propertyChangeImpl(TrackCustomizerPanel aTrackCustomizerPanel, PropertyChangeEvent propertyChangeEvent) {
    // Lower-casing makes the check case-insensitive, so property names such as "distanceFormat" or
    // "LengthUnit" both trigger a reformat.
    String lName = propertyChangeEvent.getPropertyName().toLowerCase();
    if (lName.contains("format") || lName.contains("unit")) {  // If the global number/date/unit format has been changed in Lucy.
      aTrackCustomizerPanel.updateFormats();
    }
  }
}

/*
 * Shows an On/Off toggle for heat-map styling and keeps it in two-way sync with a
 * TrackStyleContainer. Button clicks write the setting to the container. Container changes come
 * back through ChangeListener to updateForState, which selects the matching button while
 * fUpdatingUI stops the click handlers from writing the value again.
 */
package samples.lucy.testdrive.addons.gpx.ui;

import com.luciad.lucy.d;
import com.luciad.lucy.gui.l;
import com.luciad.lucy.util.e.a;
import com.luciad.util.am;
import com.luciad.util.c;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;

import samples.common.UnderlinedButton;
import samples.lucy.testdrive.addons.gpx.view.TrackStyleContainer;

public final class DensityApplicationPaneTool extends l {

  final TrackStyleContainer fTrackStyleContainer;

  final AbstractButton fEnabledButton;
  final AbstractButton fDisabledButton;

  private final Component fContent;

  /**
   * True only while updateForState runs, so action events fired by doClick are ignored instead of
   * echoing the state back to the container.
   */
  boolean fUpdatingUI = false;


  public DensityApplicationPaneTool(a aProperties, String aLongPrefix, String aShortPrefix, d aLucyEnv) {
    super(aProperties, aLongPrefix, aShortPrefix);
    fTrackStyleContainer = TrackStyleContainer.getInstance( aLucyEnv );

    JPanel content = new JPanel();
    fEnabledButton = UnderlinedButton.createUnderlinedButton( "On" );
    fDisabledButton = UnderlinedButton.createUnderlinedButton( "Off" );
    fEnabledButton.addActionListener( new ActionListener() {
      @Override
      public void actionPerformed( ActionEvent aActionEvent ) {
        if( !fUpdatingUI ) {
          fTrackStyleContainer.setUseDensityStyling( true );
        }
      }
    } );
    fDisabledButton.addActionListener( new ActionListener() {
      @Override
      public void actionPerformed( ActionEvent aActionEvent ) {
        if( !fUpdatingUI ) {
          fTrackStyleContainer.setUseDensityStyling( false );
        }

      }
    } );

    content.setLayout( new FlowLayout( FlowLayout.LEFT, 10, 10 ) );
    content.add( new JLabel( "Heat map" ) );
    content.add( fEnabledButton );
    content.add( fDisabledButton );

    ButtonGroup buttonGroup = new ButtonGroup();
    buttonGroup.add( fEnabledButton );
    buttonGroup.add( fDisabledButton );
    // Called before the listener is registered, so the initial selection mirrors the container's
    // current setting.
    updateForState();

    fContent = content;

    fTrackStyleContainer.addChangeListener( new ChangeListener( this ) );
  }

  @Override
  protected Component createContent() {
    // Returns the same panel, built once in the constructor, on every call.
    return fContent;
  }

  final void updateForState() {
    // Saves the previous value and restores it in finally, so a nested call keeps the outer flag
    // and an exception cannot leave it stuck at true.
    boolean was = fUpdatingUI;
    fUpdatingUI = true;
    try {
      if ( fTrackStyleContainer.isUseDensityStyling() ) {
        fEnabledButton.setSelected( true );
        fEnabledButton.doClick();
      } else {
        fDisabledButton.setSelected( true );
        fDisabledButton.doClick();
      }
    }
    finally {
      fUpdatingUI = was;
    }
  }

  public void setDensityStylingDisable() {
    // Only writes the container; the buttons follow when ChangeListener receives the change.
    fTrackStyleContainer.setUseDensityStyling( false );
  }

  // Static so that the listener holds no strong reference to the tool.
  private static class ChangeListener extends c<DensityApplicationPaneTool> {
    ChangeListener( DensityApplicationPaneTool aTool ) {
      super( aTool );
    }

    @Override
    protected void stateChangedImpl( DensityApplicationPaneTool aComponent, am aChangeEvent ) {
      aComponent.updateForState();
    }
  }

}

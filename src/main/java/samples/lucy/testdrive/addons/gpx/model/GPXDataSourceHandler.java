/*
 * Loads a GPX data source into one application-wide TrackModel shared through GPXDataManager,
 * optionally emptying it first. handleDataSource combines the manager's flags with the answer from
 * a confirmation dialog run in DialogSwingWorker to decide whether to clear. Existing elements are
 * removed under a model lock, then the shared GPXModelDecoder decodes the source and the target's
 * view is fitted to the resulting model. The decoder keeps per-call state: an elevation measure
 * provider is attached just before decoding and detached in a finally block, and the input stream
 * factory set on this handler is forwarded to it.
 */
package samples.lucy.testdrive.addons.gpx.model;

import com.luciad.gui.r;
import com.luciad.io.ILcdInputStreamFactory;
import com.luciad.io.b;
import com.luciad.lucy.d;
import com.luciad.lucy.map.lightspeed.c;
import com.luciad.lucy.model.a;
import com.luciad.lucy.util.measure.TLcyCompositeModelMeasureProviderFactory;
import com.luciad.util.aM;
import com.luciad.util.bg;
import com.luciad.util.bh;
import com.luciad.view.lightspeed.k_2;

import java.awt.Component;
import java.io.IOException;

import javax.swing.JOptionPane;

import samples.format.gpx.model.GPXModelDecoder;
import samples.format.gpx.model.TrackModel;
import samples.lucy.testdrive.addons.gpx.GPXDataManager;
import samples.lucy.testdrive.addons.gpx.GPXUtil;

final class GPXDataSourceHandler extends a implements b {
  /**
   * Looked up once in the constructor; its original-data and replacement-requested flags steer
   * handleDataSource.
   */
  private final GPXDataManager dataManager;
  final TrackModel fApplicationWideTrackModel;
  private final d fLucyEnv;
  /**
   * Shared by every handleDataSource call, so any per-call setting placed on it has to be undone
   * when the call ends.
   */
  private final GPXModelDecoder fModelDecoder;

  GPXDataSourceHandler( TrackModel aApplicationWideTrackModel, d aLucyEnv ) {
    fModelDecoder = new GPXModelDecoder();
    fApplicationWideTrackModel = aApplicationWideTrackModel;
    fLucyEnv = aLucyEnv;

    dataManager = fLucyEnv.X( GPXDataManager.class );
  }

  @Override
  public void setInputStreamFactory( ILcdInputStreamFactory aInputStreamFactory ) {
    // Kept only in the decoder; getInputStreamFactory reads it back from there, so the handler
    // holds no separate copy.
    fModelDecoder.setInputStreamFactory( aInputStreamFactory );
  }

  @Override
  public ILcdInputStreamFactory getInputStreamFactory() {
    return fModelDecoder.getInputStreamFactory();
  }

  @Override
  public String getDisplayName() {
    return "GPX";
  }

  @Override
  public boolean canHandleDataSource( String aDataSource, Object aTarget ) {
    // The target test matters because handleDataSource casts aTarget to c without checking it
    // again.
    return fModelDecoder.canDecodeSource( aDataSource ) && aTarget instanceof c;
  }

  @Override
  public void handleDataSource( final String aDataSource, Object aTarget) throws IOException {
    Component parent = fLucyEnv.Jx( 0 );
    final c target = (c) aTarget;
    // NO_OPTION is the default when no dialog is shown, which keeps existing tracks unless a
    // replacement was requested.
    int dialogAnswer = JOptionPane.NO_OPTION;

    // A pending replacement request skips the question, because the model is then cleared anyway.
    if ( dataManager.isOriginalData() && !dataManager.modelReplacementRequested() ) {
      // The model contains original data: ask user if the model needs to be emptied before adding new data
      DialogSwingWorker worker = new DialogSwingWorker( parent );
      r.invokeAndWait( worker );
      // Closing the dialog yields CLOSED_OPTION, which is neither CANCEL_OPTION nor YES_OPTION, so
      // loading goes on and existing tracks are kept.
      dialogAnswer = worker.getAnswer();
    }

    if ( dialogAnswer == JOptionPane.CANCEL_OPTION ) {
      return;
    }

    boolean discardExistingTracks = dialogAnswer == JOptionPane.YES_OPTION;

    // Cases: YES clears and then loads; NO keeps the tracks and appends; with
    // modelReplacementRequested true the dialog is skipped, dialogAnswer stays NO_OPTION and this
    // second condition still clears.
    if ( discardExistingTracks || dataManager.modelReplacementRequested() ) {
      // Remove all existing elements synchronously.
      r.invokeAndWait( new Runnable() {
        @Override
        public void run() {
          try {
            // Let the application wide TrackModel know we are going to modify it.
            try ( com.luciad.util.b.c autoUnlock = com.luciad.util.b.b.ng( fApplicationWideTrackModel ) ) {
              fApplicationWideTrackModel.removeAllElements( 1 );
            }
          }
          finally {
            // Start firing all model events that where collected while the model was locked.
            fApplicationWideTrackModel.fireCollectedModelChanges();
          }
        }
      } );
    }

    // Displaying on screen that the file is being decoded.
    bh processor = bg.b( fLucyEnv, this, "Decoding " + aDataSource );
    final k_2 aView = target.dAh();
    // Attached for this decode only; the finally block resets it to null so a later call does not
    // keep using this view.
    fModelDecoder.setElevationMeasureProvider(
        new com.luciad.view.lightspeed.measure.a( aView,
                                                    new TLcyCompositeModelMeasureProviderFactory( fLucyEnv ) ) );

    // Cleared before decoding, so the flag is already false even when decoding fails and the
    // method leaves through the catch.
    dataManager.setOriginalData( false );
    final TrackModel model;

    try {
      // The bounds and model reference of the returned model drive the view fit queued below.
      model = GPXUtil.addTracksToApplicationWideModel( aDataSource, fModelDecoder, fApplicationWideTrackModel );
      // Ensure that the view can safely be accessed
      r.invokeNowOrLater( new Runnable() {
        @Override
        public void run() {
          try {
            k_2 view = target.dAh();
            new com.luciad.view.lightspeed.m.d( view ).n( model.getBounds(),
                                                                     ( com.luciad.reference.a ) model.getModelReference() );
          }
          catch ( aM e ) {
            //transformation can't be calculated - the view is left as it is
          }
        }
      } );
    }
    catch ( IOException e ) {
      // Any IOException from decoding is reported with this one message, and the method returns
      // normally instead of rethrowing.
      JOptionPane.showMessageDialog( fLucyEnv.Jx( 0 ), "This example currently only supports tracks with time information. " );
      return;
    }
    finally {
      fModelDecoder.setElevationMeasureProvider( null );
      // Runs after success and failure alike, so the decoding status opened above is finished in
      // both cases.
      processor.ZN( "Finished decoding " + aDataSource );
    }
  }

  static class DialogSwingWorker implements Runnable {
    private final Component fParent;
    /**
     * Written by run and read through getAnswer once the runnable has executed.
     */
    private int fAnswer;

    DialogSwingWorker( Component aParent ) {
      fParent = aParent;
    }

    @Override
    public void run() {
      fAnswer = JOptionPane.showConfirmDialog( fParent ,
                                               "Loading new GPX data. Do you want to discard existing GPX Tracks in the " +
                                               "application?",
                                               "Load GPX data",
                                               JOptionPane.YES_NO_CANCEL_OPTION );
    }

    int getAnswer() {
      return fAnswer;
    }
  }
}

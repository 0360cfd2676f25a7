package samples.lucy.testdrive.addons.gpx.view;

import com.luciad.view.lightspeed.f.a.a.E;
import com.luciad.view.lightspeed.k.L;
import com.luciad.view.lightspeed.k.ag;
import com.luciad.view.lightspeed.k.ah;
import com.luciad.view.lightspeed.k.ai;
import com.luciad.view.lightspeed.k.c.b;
import com.luciad.view.lightspeed.k.c.f;
import com.luciad.view.lightspeed.k.e;
import com.luciad.view.lightspeed.k.o;
import com.luciad.view.lightspeed.r;

import java.awt.Color;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import samples.format.gpx.model.Track;

/**
 * Label styler to display label next to the current position.
 */
class GPXLayerUtil$CurrentPositionLabelStyler extends f {

  /**
   * Shared with the label locator, which uses it both as its location count and as the base
   * vertical offset of a label. Changing it moves every label.
   */
  static final int DEFAULT_HEIGHT = 100;

  private final TrackStyleContainer fTrackStyleContainer;
  private final GPXLayerUtil$CurrentPositionStyleTargetProvider fStyleTargetProvider = new GPXLayerUtil$CurrentPositionStyleTargetProvider();

  private final Map<String, Integer> fZorders = new HashMap<String, Integer>();

  private final E fLabelingAlgorithm = new E(new GPXLayerUtil$CurrentPositionLabelLocator( this ));

  GPXLayerUtil$CurrentPositionLabelStyler( TrackStyleContainer aTrackStyleContainer ) {
    fTrackStyleContainer = aTrackStyleContainer;
    //listen for changes in the TrackStyleContainer to fire an event
    fTrackStyleContainer.addChangeListener( new GPXLayerUtil$TrackStyleChangeListener( this ) );

    // Hide labels as soon as they intersect another object in the graphics cache
    // or other labels.
    fLabelingAlgorithm.ot( false );
  }

  public void style( Collection<?> aObjects, b aBuilder, r aRC ) {
    // The cast is unchecked, so a non-Track object fails with ClassCastException when the loop
    // reads it.
    for ( Track lTrack : (Collection<Track>) aObjects ) {
      // Z-orders are handed out by track name in order of first appearance: the first name gets 0,
      // the second 1, and so on. Tracks with the same name share one value, and entries are never
      // removed.
      if ( !fZorders.containsKey( lTrack.getName() ) ) {
        fZorders.put( lTrack.getName(), fZorders.size() );
      }
      int lZorder = fZorders.get( lTrack.getName() );
      Color lColor = fTrackStyleContainer.getTrackColor( lTrack );

      GPXLabel mLabel = new GPXLabel( lTrack, lColor );
      aBuilder.tx( lTrack )
          .b( fStyleTargetProvider )
          .b( fLabelingAlgorithm )
          .g( new e[] {
              L.gCP()
                  .aj( mLabel )
                  .aew( lZorder )
                  .n( o.WRU ).eUw(),

              ag.gDB()
                  .a( ai.WVf )
                  .dg( lColor.brighter() )
                  .rA( 4.0 )
                  .aeB( lZorder )
                  .gDF(),
          } )
          .submit();
    }
  }
}

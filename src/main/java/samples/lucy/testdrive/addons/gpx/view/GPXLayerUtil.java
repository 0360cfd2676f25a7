package samples.lucy.testdrive.addons.gpx.view;

import com.luciad.format.raster.TLcdJetIndexColorModelFactory;
import com.luciad.lucy.d;
import com.luciad.shape.D;
import com.luciad.shape.b.x;
import com.luciad.util.A;
import com.luciad.util.aC;
import com.luciad.util.aL;
import com.luciad.util.am;
import com.luciad.util.c;
import com.luciad.view.lightspeed.f.a.a.E;
import com.luciad.view.lightspeed.g.c.b_2;
import com.luciad.view.lightspeed.k.B;
import com.luciad.view.lightspeed.k.C;
import com.luciad.view.lightspeed.k.L;
import com.luciad.view.lightspeed.k.O;
import com.luciad.view.lightspeed.k.ag;
import com.luciad.view.lightspeed.k.ah;
import com.luciad.view.lightspeed.k.ai;
import com.luciad.view.lightspeed.k.c.b;
import com.luciad.view.lightspeed.k.c.f;
import com.luciad.view.lightspeed.k.c.h;
import com.luciad.view.lightspeed.k.c.k;
import com.luciad.view.lightspeed.k.c.m;
import com.luciad.view.lightspeed.k.e;
import com.luciad.view.lightspeed.k.o;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.layer.T;
import com.luciad.view.lightspeed.layer.g.a;
import com.luciad.view.lightspeed.layer.p;
import com.luciad.view.lightspeed.layer.q;
import com.luciad.view.lightspeed.r;

import java.awt.Color;
import java.awt.geom.Dimension2D;
import java.awt.image.IndexColorModel;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import samples.format.gpx.model.Track;
import samples.format.gpx.model.TrackModel;
import samples.format.gpx.model.TrackPoint;
import samples.format.gpx.model.TrackSegment;

/**
 * Util class to create the different GPX related layers.
 */
public final class GPXLayerUtil {

  /**
   * The label of the GPX density layer.
   */
  public static final String GPX_DENSITY_LAYER_LABEL = "GPX heat map";

  /**
   * The label of the GPX tracks layer.
   */
  public static final String GPX_TRACKS_LAYER_LABEL = "GPX tracks";

  /**
   * The label of the current position of the GPX tracks layer.
   */
  public static final String GPX_CURRENT_POSITION_LAYER_LABEL = "Current position (GPX tracks)";

  /**
   * Keeps the visibility of the passed layers in sync with the GPX track styling options set on the passed
   * object TrackStyleContainer.
   *
   * @param aDensityLayer The track density layer.
   * @param aTrackLayer The track layer.
   * @param aCurrentPositionLayer The current position layer.
   * @param aTrackStyleContainer The track styling options.
   */
  public static void keepLayerVisibilityInSyncWithTrackStyleContainer( final p aDensityLayer,
                                                                       final p aTrackLayer,
                                                                       final p aCurrentPositionLayer,
                                                                       final TrackStyleContainer aTrackStyleContainer ) {
    // Each mediator sets its layer's visibility at once in its constructor and again on every
    // change of the container, so the density layer and the track layer are never visible at the
    // same time.
    aTrackStyleContainer.addChangeListener(new TrackDensityLayerVisibilityMediator(aDensityLayer, aTrackStyleContainer));
    aTrackStyleContainer.addChangeListener(new TrackLayerVisibilityMediator(aTrackLayer, aTrackStyleContainer));
  }

  /**
   * The color model to use to draw the track density layer.
   *
   * @param aAlpha The alpha value.
   *
   * @return the jet color model.
   */
  static IndexColorModel createDensityColorModel( int aAlpha ) {

    // aAlpha must lie in 0..255, or the java.awt.Color constructors below throw
    // IllegalArgumentException. The density styler passes 0xbf, which is 191 of 255, about 75
    // percent opaque.
    TLcdJetIndexColorModelFactory lJetFactory = new TLcdJetIndexColorModelFactory();
    lJetFactory.nv( 8 );
    lJetFactory.nw( 256 );

    // This first color has alpha 0, so it stays fully transparent whatever aAlpha is; every later
    // color uses aAlpha.
    lJetFactory.b( 0, new Color( 0, 97, 154, 0 ) );
    lJetFactory.b( 2, new Color( 0, 100, 204, aAlpha ) );
    lJetFactory.b( 4, new Color( 0, 153, 255, aAlpha ) );
    lJetFactory.b( 5, new Color( 51, 204, 255, aAlpha ) );
    lJetFactory.b( 10, new Color( 102, 255, 255, aAlpha ) );
    lJetFactory.b( 15, new Color( 204, 255, 255, aAlpha ) );
    lJetFactory.b( 25, new Color( 255, 255, 255, aAlpha ));

    return (IndexColorModel)lJetFactory.XY();
  }

  /**
   * Creates a density layer for the passed TrackModel.
   *
   * @param aTrackModel The track model.
   * @param aMainReferenceDomain The reference domain of the application.
   *
   * @return A density layer for the passed TrackModel.
   */
  public static p createDensityLayer( TrackModel aTrackModel, A aMainReferenceDomain ) {
    // The density layer is built on the same TrackModel as the track layer. Which of the two shows
    // is left to keepLayerVisibilityInSyncWithTrackStyleContainer.
    return a.gzV()
            .jj( aTrackModel )
            .vI( false )
            .vH( false )
            .A( T.WJb, new GPXDensityStyler() )
            .v( q.WHP )
            .aap( GPX_DENSITY_LAYER_LABEL )
            .l( aMainReferenceDomain )
            .ayj();
  }

  /**
   * Creates a track layer for the passed TrackModel.
   *
   * @param aTrackModel The track model.
   * @param aMainReferenceDomain The reference domain of the application.
   * @param aController The controller of the application.
   *
   * @return A track layer for the passed TrackModel.
   */
  public static p createTrackLayer( TrackModel aTrackModel, A aMainReferenceDomain, d aController ) {
    // Both stylers fetch the container for aController, and each registers its own change listener
    // on it, so a styling change restyles normal and selected tracks alike.
    TrackStyler lNormalTrackStyler = new TrackStyler( TrackStyleContainer.getInstance( aController ) );
    SelectedTrackStyler lSelectedTrackStyler = new SelectedTrackStyler( TrackStyleContainer.getInstance( aController ) );

    return a.gzV()
            .jj( aTrackModel )
            .vL( false ) // No selection
            .aap( GPX_TRACKS_LAYER_LABEL )
            .A( T.WJb, lNormalTrackStyler )
            .A( T.WJc, lSelectedTrackStyler )
            .vI( false )
            .l( aMainReferenceDomain )
            .ayj();
  }

  /**
   * Creates a layer for the current position for each track.
   *
   * @param aTrackModel The track model of the GPX tracks.
   * @param aController The controller of the application.
   *
   * @return A layer for the current position for each track.
   */
  public static p createCurrentPositionLayer( TrackModel aTrackModel, d aController ) {
    CurrentPositionStyler lCurrentPositionStyler = new CurrentPositionStyler( TrackStyleContainer.getInstance( aController ) );
    CurrentPositionLabelStyler lCurrentPositionLabelStyler = new CurrentPositionLabelStyler( TrackStyleContainer.getInstance( aController ) );
    // One styler and one label styler instance serve both T.WJb and T.WJc, so they share a single
    // z-order map. The two ranges below are open upward at Double.MAX_VALUE and differ only in
    // their lower bound, 0.01 versus 0.1.
    return a.gzV()
            .jj( aTrackModel )
            .aap( GPX_CURRENT_POSITION_LAYER_LABEL )
            .A( T.WJb, lCurrentPositionStyler )
            .A( T.WJc, lCurrentPositionStyler )
            .B( T.WJb, lCurrentPositionLabelStyler )
            .B( T.WJc, lCurrentPositionLabelStyler )
            .D( new aC( 0.01D, Double.MAX_VALUE ) )
            .E( new aC( 0.1D, Double.MAX_VALUE ) )
            .vI( false )
            .v( q.WHR )
            .ayj();
  }

  static class CurrentPositionLabelLocator extends com.luciad.view.lightspeed.f.a.b {

    final CurrentPositionLabelStyler owner;

    CurrentPositionLabelLocator( CurrentPositionLabelStyler aCurrentPositionLabelStyler ) {

      owner = aCurrentPositionLabelStyler;
    }

    @Override
    public int getMaxLocationCount( b_2 aObject, T aLabelingStyle, com.luciad.view.lightspeed.f.a.f aLabelPointPosition, k_2 aWorldReferenceDomain ) {
      // The count is tied to DEFAULT_HEIGHT, currently 100, so changing that constant changes the
      // count as well as the offset.
      return CurrentPositionLabelStyler.DEFAULT_HEIGHT;
    }

    /**
     * Worked example with DEFAULT_HEIGHT 100: index 0 lands at y - 100, and index 3 at y - 100 - 300
     * / 10 = y - 130. x is always 2 left of the object. The int division is exact while
     * DEFAULT_HEIGHT is a multiple of 10.
     */
    @Override
    public double calculateLocation( int aLocationIndex, b_2 aObject, D aObjectLocation, Dimension2D aLabelSize, r aRenderContext, x aOutput ) throws aL {

      //Place the label locations one by one, starting at an offset of 100 from the object and moving each next one 10 further
      aOutput.move2D( //
          aObjectLocation.getX() - 2,
          aObjectLocation.getY() - //
              CurrentPositionLabelStyler.DEFAULT_HEIGHT -
                  (aLocationIndex * CurrentPositionLabelStyler.DEFAULT_HEIGHT / 10)
      );

      return 0;//no new extent for the object!
    }
  }

  /**
   * Label styler to display label next to the current position.
   */
  static class CurrentPositionLabelStyler extends f {

    /**
     * Shared with the label locator, which uses it both as its location count and as the base
     * vertical offset of a label. Changing it moves every label.
     */
    static final int DEFAULT_HEIGHT = 100;

    private final TrackStyleContainer fTrackStyleContainer;
    private final CurrentPositionStyleTargetProvider fStyleTargetProvider = new CurrentPositionStyleTargetProvider();

    private final Map<String, Integer> fZorders = new HashMap<String, Integer>();

    private final E fLabelingAlgorithm = new E(new CurrentPositionLabelLocator( this ));

    CurrentPositionLabelStyler( TrackStyleContainer aTrackStyleContainer ) {
      fTrackStyleContainer = aTrackStyleContainer;
      //listen for changes in the TrackStyleContainer to fire an event
      fTrackStyleContainer.addChangeListener( new TrackStyleChangeListener( this ) );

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

        GPXLabel lLabel = new GPXLabel( lTrack, lColor );
        aBuilder.tx( lTrack )
            .b( fStyleTargetProvider )
            .b( fLabelingAlgorithm )
            .g( new e[] {
                L.gCP()
                    .aj( lLabel )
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

  /**
   * Returns the end time trackpoint as style target.
   */
  static final class CurrentPositionStyleTargetProvider extends k {

    @Override
    public void getStyleTargetsSFCT( Object aBusinessObject, r aRenderContext, List<Object> aStyleTargets ) {
      // Tracks without time information, or without an end-time point, get no style target, so
      // nothing is drawn or labeled for them.
      if ( aBusinessObject instanceof Track && ( (Track) aBusinessObject ).containsTimeInformation() ) {
        TrackPoint lEndTimeTrackPoint = ( (Track) aBusinessObject ).getEndTimeTrackPoint();
        if ( lEndTimeTrackPoint != null ) {
          aStyleTargets.add( lEndTimeTrackPoint.getLocation() );
        }
      }
    }
  }

  /**
   * Adds the current position style for track.
   */
  static final class CurrentPositionStyler extends m {

    private final TrackStyleContainer fTrackStyleContainer;
    private final CurrentPositionStyleTargetProvider fStyleTargetProvider = new CurrentPositionStyleTargetProvider();

    CurrentPositionStyler( TrackStyleContainer aTrackStyleContainer ) {
      fTrackStyleContainer = aTrackStyleContainer;
      //listen for changes in the TrackStyleContainer to fire an event
      fTrackStyleContainer.addChangeListener( new TrackStyleChangeListener( this ) );
    }

    /**
     * Each track is submitted on its own because its style is looked up per track. The geometry is
     * the end-time point from the target provider, so tracks without one draw nothing.
     */
    @Override
    public void style( Collection<?> aObjects, h aBuilder, r aRC ) {
      for ( Track trackObject : (Collection<Track>) aObjects ) {
        aBuilder.object( trackObject )
            .style( fTrackStyleContainer.getCurrentPositionStyle( trackObject ) )
            .geometry( fStyleTargetProvider )
            .submit();
      }
    }
  }

  static class DensityStyleTargetProvider extends k {

    final GPXDensityStyler owner;

    DensityStyleTargetProvider( GPXDensityStyler aGPXDensityStyler ) {

      owner = aGPXDensityStyler;
    }

    @Override
    public void getStyleTargetsSFCT( Object aBusinessObject, r aRenderContext, List<Object> aStyleTargets ) {
      // One polyline per segment, so separate segments are never joined. Points are appended at the
      // end, keeping track order, and only x and y are used. An empty segment still adds a polyline
      // with no points.
      for ( TrackSegment lSegment : ( (Track) aBusinessObject ).getTrackSegments() ) {
        // Create a polyline out of all the track points of the segment.
        com.luciad.shape.shape2D.ag lPolyline = new com.luciad.shape.shape2D.ag();
        for ( TrackPoint lTrackPoint : lSegment.getTrackPoints() ) {
          D lLocation = (D) lTrackPoint.getValue( "location" );
          lPolyline.insert2DPoint( lPolyline.getPointCount(), lLocation.getX(), lLocation.getY() );
        }
        aStyleTargets.add( lPolyline );
      }
    }
  }

  static class GPXDensityStyler extends m {

    /**
     * The line style and color model are built once per styler and shared by every object. All
     * objects go to the builder in one submit, with the same styles and target provider.
     */
    private final B fLineStyle =
        B.gCv()
            .rn( 0 )
            .ro( 15 )
            .i( o.WRU )
            .gCx();

    private final O fIndexColorModelStyle =
        O.gCR()
            .i( createDensityColorModel( 0xbf ) )
            .gCV();

    private final k fStyleTargetProvider = new DensityStyleTargetProvider( this );

    public GPXDensityStyler() {
    }

    @Override
    public void style( Collection<?> aObjects, h aBuilder, r aRC ) {
      aBuilder.objects( aObjects ).
          styles( new e[]{fLineStyle, fIndexColorModelStyle}
          ).geometry( fStyleTargetProvider ).
          submit();
    }
  }

  static class SelectedTrackStyler extends m {

    private final TrackStyleContainer fTrackStyleContainer;

    /**
     * The listener registered here triggers a restyle on every container change. Styles are read per
     * track at styling time, so a new selection style shows without rebuilding the layer.
     */
    SelectedTrackStyler( TrackStyleContainer aTrackStyleContainer ) {
      fTrackStyleContainer = aTrackStyleContainer;
      //listen for changes in the TrackStyleContainer to fire an event
      fTrackStyleContainer.addChangeListener( new TrackStyleChangeListener( this ) );
    }

    @Override
    public void style( Collection<?> aObjects, h aBuilder, r aRC ) {
      for ( Track trackObject : (Collection<Track>) aObjects ) {
        aBuilder.object( trackObject )
            .styles( fTrackStyleContainer.getSelectedTrackLineStyles( trackObject ) )
            .submit();
      }
    }
  }

  /**
   * A change listener updating the visibility of the GPX density layer when the styling options change.
   */
  static class TrackDensityLayerVisibilityMediator extends c<p> {

    TrackDensityLayerVisibilityMediator( p aLayer, TrackStyleContainer aSource ) {
      super( aLayer );
      // Applies the current setting at once, so the layer is right before the first change event
      // arrives. This mediator shows the layer exactly when density styling is on.
      updateVisibility( aLayer, aSource );
    }

    @Override
    protected void stateChangedImpl( p aLayer, am aEvent ) {
      updateVisibility( aLayer, (TrackStyleContainer)aEvent.getSource() );
    }

    private static void updateVisibility( p aLayer, TrackStyleContainer aTrackStyleContainer ) {
      aLayer.setVisible( aTrackStyleContainer.isUseDensityStyling() );
    }
  }

  /**
   * A change listener updating the visibility of the GPX track layer when the styling options change.
   */
  static class TrackLayerVisibilityMediator extends c<p> {

    TrackLayerVisibilityMediator( p aLayer, TrackStyleContainer aSource ) {
      super( aLayer );
      // Sets the initial state without waiting for a change event.
      updateVisibility( aLayer, aSource );
    }

    @Override
    protected void stateChangedImpl( p aLayer, am aEvent ) {
      updateVisibility( aLayer, (TrackStyleContainer)aEvent.getSource() );
    }

    private static void updateVisibility( p aLayer, TrackStyleContainer aTrackStyleContainer ) {
      // The inverse of the density mediator: the track layer shows only when density styling is off.
      aLayer.setVisible( !aTrackStyleContainer.isUseDensityStyling() );
    }
  }

  /**
   * Listens for {@link TrackStyleContainer} changes and trigger a styling update of the {@link m}
   * with the new styling.
   */
  static class TrackStyleChangeListener extends c<m> {

    TrackStyleChangeListener( m aLsStyleProvider ) {
      super( aLsStyleProvider );
    }

    @Override
    protected void stateChangedImpl( m aStyleProvider, am aEvent ) {
      // Any change of the container, whatever it was, triggers a full restyle of the provider.
      aStyleProvider.fireStyleChangeEvent();
    }
  }

  static class TrackStyler extends m {

    private final TrackStyleContainer fTrackStyleContainer;

    TrackStyler( TrackStyleContainer aTrackStyleContainer ) {
      fTrackStyleContainer = aTrackStyleContainer;
      //listen for changes in the TrackStyleContainer to fire an event
      fTrackStyleContainer.addChangeListener( new TrackStyleChangeListener( this ) );
    }

    /**
     * Each track gets its own submit because its line styles come from the container per track and
     * are read anew on each styling pass.
     */
    @Override
    public void style( Collection<?> aObjects, h aBuilder, r aRC ) {
      for ( Track trackObject : (Collection<Track>) aObjects ) {
        aBuilder.object( trackObject )
            .styles( fTrackStyleContainer.getTrackLineStyleList( trackObject ) )
            .submit();
      }
    }
  }
}

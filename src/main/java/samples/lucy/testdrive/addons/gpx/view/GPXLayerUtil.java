package samples.lucy.testdrive.addons.gpx.view;

import com.luciad.format.raster.TLcdJetIndexColorModelFactory;
import com.luciad.lucy.d;
import com.luciad.util.A;
import com.luciad.util.aC;
import com.luciad.view.lightspeed.layer.T;
import com.luciad.view.lightspeed.layer.g.a;
import com.luciad.view.lightspeed.layer.p;
import com.luciad.view.lightspeed.layer.q;

import java.awt.Color;
import java.awt.image.IndexColorModel;

import samples.format.gpx.model.TrackModel;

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
    aTrackStyleContainer.addChangeListener(new GPXLayerUtil$TrackDensityLayerVisibilityMediator(aDensityLayer, aTrackStyleContainer));
    aTrackStyleContainer.addChangeListener(new GPXLayerUtil$TrackLayerVisibilityMediator(aTrackLayer, aTrackStyleContainer));
  }

  /**
   * The color model to use to draw the track density layer.
   *
   * @param aAlpha The alpha value.
   *
   * @return the jet color model.
   */
  static IndexColorModel create1MDColorModel( int aAlpha ) {

    // aAlpha must lie in 0..255, or the java.awt.Color constructors below throw
    // IllegalArgumentException. The density styler passes 0xbf, which is 191 of 255, about 75
    // percent opaque.
    TLcdJetIndexColorModelFactory laJetFactory = new TLcdJetIndexColorModelFactory();
    laJetFactory.nv( 8 );
    laJetFactory.nw( 256 );

    // This first color has alpha 0, so it stays fully transparent whatever aAlpha is; every later
    // color uses aAlpha.
    laJetFactory.b( 0, new Color( 0, 97, 154, 0 ) );
    laJetFactory.b( 2, new Color( 0, 100, 204, aAlpha ) );
    laJetFactory.b( 4, new Color( 0, 153, 255, aAlpha ) );
    laJetFactory.b( 5, new Color( 51, 204, 255, aAlpha ) );
    laJetFactory.b( 10, new Color( 102, 255, 255, aAlpha ) );
    laJetFactory.b( 15, new Color( 204, 255, 255, aAlpha ) );
    laJetFactory.b( 25, new Color( 255, 255, 255, aAlpha ));

    return (IndexColorModel)laJetFactory.XY();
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
            .A( T.WJb, new GPXLayerUtil$GPXDensityStyler() )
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
    GPXLayerUtil$TrackStyler lNormalTrackStyler = new GPXLayerUtil$TrackStyler( TrackStyleContainer.getInstance( aController ) );
    GPXLayerUtil$SelectedTrackStyler lSelectedTrackStyler = new GPXLayerUtil$SelectedTrackStyler( TrackStyleContainer.getInstance( aController ) );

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
    GPXLayerUtil$CurrentPositionStyler lCurrentPositionStyler = new GPXLayerUtil$CurrentPositionStyler( TrackStyleContainer.getInstance( aController ) );
    GPXLayerUtil$CurrentPositionLabelStyler lCurrentPositionLabelStyler = new GPXLayerUtil$CurrentPositionLabelStyler( TrackStyleContainer.getInstance( aController ) );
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
}

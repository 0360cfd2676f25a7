/*
 * Builds the map layers for GPX track models. The annotation registers this class as an
 * ILspLayerFactory. The factory accepts only TrackModel instances and turns each into two layers
 * over the same model. The first draws every track as a line with its name as a label. The second
 * places an icon at each track's start-time point.
 */
package samples.lucy.testdrive.addons.gpx.view;

import com.luciad.gui.aa;
import com.luciad.model.m;
import com.luciad.util.f.a;
import com.luciad.view.lightspeed.f.a.a.I;
import com.luciad.view.lightspeed.k.L;
import com.luciad.view.lightspeed.k.U;
import com.luciad.view.lightspeed.k.c.C;
import com.luciad.view.lightspeed.k.c.h;
import com.luciad.view.lightspeed.k.c.k;
import com.luciad.view.lightspeed.k.c.r;
import com.luciad.view.lightspeed.k.c.x;
import com.luciad.view.lightspeed.k.e;
import com.luciad.view.lightspeed.k.o;
import com.luciad.view.lightspeed.layer.A;
import com.luciad.view.lightspeed.layer.ILspLayerFactory;
import com.luciad.view.lightspeed.layer.S;
import com.luciad.view.lightspeed.layer.T;
import com.luciad.view.lightspeed.layer.p;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import samples.format.gpx.model.Track;
import samples.format.gpx.model.TrackModel;
import samples.format.gpx.model.TrackPoint;

/**
 * A layer factory that automatically creates layers for TrackModel model types.
 */
@a( eGq = ILspLayerFactory.class, eGr = 20000 )
public class GPXTrackLayerFactory implements ILspLayerFactory {
  @Override
  public boolean canCreateLayers( m aModel ) {
    // A null or non-TrackModel model gives false, because instanceof fails for both.
    return aModel instanceof TrackModel;
  }

  @Override
  public Collection<p> createLayers( m aModel ) {
    // The list always holds exactly two layers, the track layer first and the current-position
    // layer second; Arrays.asList makes it fixed-size.
    return Arrays.asList( createTrackLayer( aModel ), createCurrentPositionLayer( aModel ) );
  }

  private static p createTrackLayer( m aModel ) {
    // Creates a label styler that renders track labels for aModel.
    r lLabelStyler = createTrackLabelStyler();

    // Creates a line painter to draw the tracks.
    C lLinePainter = new C( new e[] { U.gDe().o( o.WRU ).eUB() } );

    // Create layer from configured styles
    A lLayer = com.luciad.view.lightspeed.layer.g.a.gzV()
        .jj( aModel )
        .A( T.WJb, lLinePainter )
        .B( T.WJb, lLabelStyler )
        .vI( false )
        .ayj();
    // Hide one paint representation of the layer and show the other one.
    lLayer.setVisible( S.WIY, false );
    lLayer.setVisible( S.WIZ, true );

    return lLayer;
  }

  private static r createTrackLabelStyler() {
    TrackLabelProvider lTrackLabelProvider = new TrackLabelProvider();
    return x
        .gFj()
        .h( new e[] { lTrackLabelProvider } )
        .d( new I() )
        .gFm();
  }

  /**
   * This layer has no label styler, so its icons carry no text, and it is the only one of the two
   * layers given a display label.
   */
  private static p createCurrentPositionLayer( m aModel ) {
    return com.luciad.view.lightspeed.layer.g.a.gzV()
        .jj( aModel )
        .A( T.WJb, new CurrentPositionStyler() )
        .aap( "Current position" )
        .ayj();
  }

  static class CurrentPositionStyleTargetProvider extends k {

    @Override
    public void getStyleTargetsSFCT( Object aBusinessObject, com.luciad.view.lightspeed.r aRenderContext, List<Object> aStyleTargets ) {
      // Non-Track objects and tracks whose start-time point is null add no target, so no icon is
      // drawn for them.
      if (aBusinessObject instanceof Track){
        Track lTrack = (Track)aBusinessObject;
        TrackPoint lStartTimeTrackPoint = lTrack.getStartTimeTrackPoint();
        if (lStartTimeTrackPoint != null ) {
          aStyleTargets.add( lStartTimeTrackPoint.getLocation() );
        }
      }
    }
  }

  static class CurrentPositionStyler extends com.luciad.view.lightspeed.k.c.m {
    private final CurrentPositionStyleTargetProvider fCurrentPositionStyleTargetProvider = new CurrentPositionStyleTargetProvider();
    /**
     * The icon style is built once per styler and shared by every track it styles.
     */
    private final L fIconStyle = L
        .gCP()
        .aj( new aa( "images/drop2.png" ) )
        .n( o.WRU )
        .eUw();

    @Override
    public void style( Collection<?> aObjects, h aBuilder, com.luciad.view.lightspeed.r aRC ) {
      // All objects are submitted in one batch with the same geometry provider and icon.
      aBuilder.objects( aObjects )
          .geometry( fCurrentPositionStyleTargetProvider )
          .style( fIconStyle )
          .submit();
    }
  }

  static class TrackLabelProvider extends com.luciad.view.lightspeed.g.c.b.a {
    @Override
    public String[] getText( Object aBusinessObject, Object aStyleTarget, com.luciad.view.lightspeed.r aRenderContext ) {
      // The cast requires every business object to be a Track; the label is one line holding the
      // name, even when that name is null.
      String lName = ( (Track) aBusinessObject ).getName();
      return new String[] { lName };
    }
  }
}

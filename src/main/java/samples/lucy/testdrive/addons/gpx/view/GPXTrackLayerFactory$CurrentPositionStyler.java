package samples.lucy.testdrive.addons.gpx.view;

import com.luciad.gui.aa;
import com.luciad.view.lightspeed.k.L;
import com.luciad.view.lightspeed.k.c.h;
import com.luciad.view.lightspeed.k.c.m;
import com.luciad.view.lightspeed.k.o;
import com.luciad.view.lightspeed.r;

import java.util.Collection;

class GPXTrackLayerFactory$CurrentPositionStyler extends m {
  private final GPXTrackLayerFactory$CurrentPositionStyleTargetProvider fCurrentPositionStyleTargetProvider = new GPXTrackLayerFactory$CurrentPositionStyleTargetProvider();
  /**
   * One icon style, built from one image path, is shared by all objects, and every object is
   * submitted in a single batch.
   */
  private final L fIconStyle = L
      .gCP()
      .aj( new aa( "images/drop2.png" ) )
      .n( o.WRU )
      .eUw();

  @Override
  public void style( Collection<?> aObjects, h aBuilder, r aRC ) {
    aBuilder.objects( aObjects )
        .geometry( fCurrentPositionStyleTargetProvider )
        .style( fIconStyle )
        .submit();
  }
}

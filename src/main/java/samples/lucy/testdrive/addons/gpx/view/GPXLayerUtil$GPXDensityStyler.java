package samples.lucy.testdrive.addons.gpx.view;

import com.luciad.view.lightspeed.k.B;
import com.luciad.view.lightspeed.k.C;
import com.luciad.view.lightspeed.k.O;
import com.luciad.view.lightspeed.k.c.h;
import com.luciad.view.lightspeed.k.c.k;
import com.luciad.view.lightspeed.k.c.m;
import com.luciad.view.lightspeed.k.e;
import com.luciad.view.lightspeed.k.o;
import com.luciad.view.lightspeed.r;

import java.util.Collection;

class GPXLayerUtil$GPXDensityStyler extends m {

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
          .i( GPXLayerUtil.create1MDColorModel( 0xbf ) )
          .gCV();

  private final k fSTP = new GPXLayerUtil$DensityStyleTargetProvider( this );

  public GPXLayerUtil$GPXDensityStyler() {
  }

  @Override
  public void style( Collection<?> aObjects, h aBuilder, r aRC ) {
    aBuilder.objects( aObjects ).
        styles( new e[]{fLineStyle, fIndexColorModelStyle}
        ).geometry( fSTP ).
        submit();
  }
}

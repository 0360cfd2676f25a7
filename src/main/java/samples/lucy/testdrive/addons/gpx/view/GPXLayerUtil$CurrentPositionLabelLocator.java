package samples.lucy.testdrive.addons.gpx.view;

import com.luciad.shape.D;
import com.luciad.shape.b.x;
import com.luciad.util.aL;
import com.luciad.view.lightspeed.f.a.b;
import com.luciad.view.lightspeed.f.a.f;
import com.luciad.view.lightspeed.g.c.b_2;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.layer.T;
import com.luciad.view.lightspeed.r;

import java.awt.geom.Dimension2D;

class GPXLayerUtil$CurrentPositionLabelLocator extends b {

  final GPXLayerUtil$CurrentPositionLabelStyler owner;

  GPXLayerUtil$CurrentPositionLabelLocator( GPXLayerUtil$CurrentPositionLabelStyler aCurrentPositionLabelStyler ) {

    owner = aCurrentPositionLabelStyler;
  }

  @Override
  public int getMaxLocationCount( b_2 aObject, T aLabelingStyle, f aLabelPointPosition, k_2 aWorldReferenceDomain ) {
    // The count is tied to DEFAULT_HEIGHT, currently 100, so changing that constant changes the
    // count as well as the offset.
    return GPXLayerUtil$CurrentPositionLabelStyler.DEFAULT_HEIGHT;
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
            GPXLayerUtil$CurrentPositionLabelStyler.DEFAULT_HEIGHT -
                (aLocationIndex * GPXLayerUtil$CurrentPositionLabelStyler.DEFAULT_HEIGHT / 10)
    );

    return 0;//no new extent for the object!
  }
}

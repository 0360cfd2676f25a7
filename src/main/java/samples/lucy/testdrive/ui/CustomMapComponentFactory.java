/*
 * Provides a map component factory that, for anchor 801 only, builds an anonymous bh subclass and
 * calls setAutoHide(true) on it. That subclass lets the superclass build each item container and
 * item, then pads single-label containers and label-less items with an empty border of 15 pixels
 * top and bottom and 20 pixels left and right. Every other anchor is handled by the superclass
 * factory unchanged.
 */
package samples.lucy.testdrive.ui;

import com.luciad.gui.e;
import com.luciad.lucy.d;
import com.luciad.lucy.gui.O;
import com.luciad.lucy.gui.aU;
import com.luciad.lucy.gui.bh;
import com.luciad.lucy.util.e.a;

import java.awt.Component;
import java.awt.Container;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import samples.lucy.frontend.mapcentric.map.MapCentricMapComponentFactory;

/**
 * A custom map component factory with a customized toolbar.
 */
public class CustomMapComponentFactory extends MapCentricMapComponentFactory {

  public CustomMapComponentFactory( d aLucyEnv ) {
    super(aLucyEnv);
  }

  @Override
  protected O createToolBar( int aAnchor, a aData ) {
    // Only this anchor value gets the customized toolbar, and aData is not used on this branch.
    if ( aAnchor == 801 ) {
      bh toolBar = new bh() {
        @Override
        protected Container createItemContainer( String[] aLabels, aU[] aItems ) {
          // The superclass builds the container first, so only its border changes here. The
          // instanceof check keeps non-JComponent containers as they are.
          Container itemContainer = super.createItemContainer(aLabels, aItems);

          // customize the styling of item containers with a single label
          if ( aLabels.length == 1 && itemContainer instanceof JComponent ) {
            ((JComponent) itemContainer).setBorder(BorderFactory.createEmptyBorder(15, 20, 15, 20));
          }

          return itemContainer;
        }

        @Override
        protected Component createItem( e aAction,
                                                                aU aItem,
                                                                String[] aLabels,
                                                                aU[] aItems ) {
          // The item is built by the superclass before its border is set, so any label or action
          // wiring it adds is kept.
          Component result = super.createItem(aAction, aItem, aLabels, aItems);

          // customize the styling of items without a label
          if ( aLabels.length == 0 ) {
            ((JComponent) result).setBorder(BorderFactory.createEmptyBorder(15, 20, 15, 20));
          }
          return result;
        }
      };
      toolBar.setAutoHide(true);
      return toolBar;
    } else {
      // Any other anchor gets the superclass toolbar with no custom padding.
      return super.createToolBar(aAnchor, aData);
    }
  }
}

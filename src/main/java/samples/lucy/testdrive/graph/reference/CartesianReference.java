/*
 * Gives the graph models a stateless model reference with one shared instance. Its editable bounds
 * are built from 0, 0, 1, 1, and it has no properties to load or write. Every instance of the
 * class equals every other, so clones and the shared instance are interchangeable.
 */
package samples.lucy.testdrive.graph.reference;

import com.luciad.model.ILcdModelReference;
import com.luciad.shape.D;
import com.luciad.shape.shape2D.aO;
import com.luciad.shape.shape2D.aq;
import com.luciad.view.C;
import com.luciad.view.F;

import java.util.Properties;

public final class CartesianReference implements ILcdModelReference, C, F {

  public static final CartesianReference INSTANCE = new CartesianReference();

  @Override
  public boolean isBoundsAvailable() {
    return true;
  }

  @Override
  public D makeModelPoint() {
    return new aO();
  }

  @Override
  public CartesianReference clone() {
    try{
      return (CartesianReference) super.clone();
    } catch (CloneNotSupportedException e) {
      // Wraps the checked exception so that clone can declare none.
      throw new RuntimeException(e);
    }
  }

  @Override
  public aq get2DEditableBounds() {
    // Builds a new object from 0, 0, 1, 1 on every call, matching the 0 to 1 range the axis lines
    // use.
    return new aq(0, 0, 1, 1);
  }

  @Override
  public void loadProperties(String prefix, Properties properties) throws IllegalArgumentException {
  }

  @Override
  public void writePropertiesSFCT(String prefix, Properties properties) throws IllegalArgumentException {
  }

  @Override
  public int hashCode() {
    // Every instance returns the same hash, consistent with equals treating all instances as
    // equal.
    return CartesianReference.class.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if(this == obj) {
      return true;
    }

    if(obj == null) {
      return false;
    }

    // Exact class match; since the class is final, this is the same as an instanceof test.
    if(CartesianReference.class.equals(obj.getClass())) {
      return true;
    }

    return false;
  }

}

/*
 * Holds the elements of one graph axis: an axis line and a marker line at a current value, both in
 * the cartesian reference. Subclasses supply the geometry through the three abstract methods.
 * setCartesianReference rebuilds both elements and keeps the marker in fCurrentValueLine.
 * setCurrentValue later moves that marker and reports it changed. The descriptor and reference
 * setters reject types other than AxisModelDescriptor and CartesianReference.
 */
package samples.lucy.testdrive.graph.model;

import com.luciad.model.ILcdModelReference;
import com.luciad.model.aK;
import com.luciad.model.r;
import com.luciad.shape.shape2D.aQ;
import com.luciad.util.b.b;
import com.luciad.util.b.c;

import samples.lucy.testdrive.graph.reference.CartesianReference;

public abstract class AxisModel extends aK {

  private double fCurrentValue;

  /**
   * Assigned only in setCartesianReference; setCurrentValue hands it to updateCurrentValueLine and
   * elementChanged.
   */
  private CurrentValueLine fCurrentValueLine;

  protected AxisModel() {
    super(CartesianReference.INSTANCE, null);
  }

  @Override
  public AxisModelDescriptor getModelDescriptor() {
    return (AxisModelDescriptor) super.getModelDescriptor();
  }

  @Override
  public void setModelDescriptor(r aModelDescriptor) {
    // Null passes this check and goes on to the superclass.
    if(aModelDescriptor != null && !(aModelDescriptor instanceof AxisModelDescriptor)) {
      throw new IllegalArgumentException("This model only supports axis model descriptors");
    }

    super.setModelDescriptor(aModelDescriptor);

  }

  @Override
  public CartesianReference getModelReference() {
    return (CartesianReference)super.getModelReference();
  }

  @Override
  public void setModelReference(ILcdModelReference aModelReference) {
    if(aModelReference != null && !(aModelReference instanceof CartesianReference)) {
      throw new IllegalArgumentException("This model only supports cartesian references");
    }
    setCartesianReference( (CartesianReference) aModelReference);
  }

  public void setCartesianReference(CartesianReference aModelReference) {

    try(c lock = b.ng(this)){
      super.setModelReference(aModelReference);
      // Old elements are removed first, so each call leaves one marker and one axis line rather
      // than piling up copies.
      removeAllElements(1);
      
      fCurrentValueLine = createCurrentValueLine();
      addElement(fCurrentValueLine, 1);

      addElement(createAxisLine(), 1);
    } finally {
      // Runs even when a step above throws, so the collected changes are still fired.
      fireCollectedModelChanges();
    }
  }

  public double getCurrentValue() {
    return fCurrentValue;
  }

  public void setCurrentValue(double aCurrentValue) {
    try(c lock = b.ng(this)){
      // Equal values skip both the update and the change event. NaN never compares equal, so
      // setting NaN always goes through.
      if(fCurrentValue != aCurrentValue) {
        // For example, going from 0.2 to 0.7 stores 0.7, lets the subclass move the marker and
        // then reports the marker changed.
        setCurrentValueImpl(aCurrentValue);
        elementChanged(fCurrentValueLine, 1);
      }
    } finally {
      fireCollectedModelChanges();
    }
  }

  private void setCurrentValueImpl(double aCurrentValue) {
    fCurrentValue = aCurrentValue;
    updateCurrentValueLine(fCurrentValueLine);
  }

  protected abstract CurrentValueLine createCurrentValueLine();

  protected abstract void updateCurrentValueLine(CurrentValueLine aCurrentValueLine);

  protected abstract AxisLine createAxisLine();

  /**
   * Adds no members; only its class tells it apart from CurrentValueLine.
   */
  public static class AxisLine extends aQ {

  }

  public static class CurrentValueLine extends aQ {

  }

}

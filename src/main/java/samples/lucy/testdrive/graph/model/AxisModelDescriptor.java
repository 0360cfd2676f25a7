/*
 * Labels axis models by passing null, "Axis" and the caller's kind to the superclass.
 */
package samples.lucy.testdrive.graph.model;

import com.luciad.model.aa;

public class AxisModelDescriptor extends aa {

  public AxisModelDescriptor(String aModelKind) {
    super(null, "Axis", aModelKind);
  }

}

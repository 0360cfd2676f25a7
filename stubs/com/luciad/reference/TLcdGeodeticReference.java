// Stand-in for the host framework: only the members this project calls.
package com.luciad.reference;

import com.luciad.shape.D;
import com.luciad.shape.shape2D.ae;

import java.util.Properties;

public class TLcdGeodeticReference implements a {
  public D makeModelPoint() {
    return new ae();
  }

  /**
   * Ignores both arguments here, while the library class reads its datum from them.
   */
  public void loadProperties(String aPrefix, Properties aProperties) {
  }

  public void writePropertiesSFCT(String aPrefix, Properties aProperties) {
  }

  @Override
  public boolean equals(Object aObject) {
    return aObject instanceof TLcdGeodeticReference;
  }

  @Override
  public int hashCode() {
    return TLcdGeodeticReference.class.hashCode();
  }
}

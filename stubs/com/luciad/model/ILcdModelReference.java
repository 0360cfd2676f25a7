// Stand-in for the host framework: only the members this project calls.
package com.luciad.model;

import com.luciad.shape.D;

import java.util.Properties;

public interface ILcdModelReference {
  D makeModelPoint();

  void loadProperties(String aPrefix, Properties aProperties) throws IllegalArgumentException;

  void writePropertiesSFCT(String aPrefix, Properties aProperties) throws IllegalArgumentException;
}

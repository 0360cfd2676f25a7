// Stand-in for the host framework: only the members this project calls.
package com.luciad.model;

import java.io.IOException;

public interface ILcdModelDecoder {
  String getDisplayName();

  boolean canDecodeSource(String aSource);

  m decode(String aSource) throws IOException;
}

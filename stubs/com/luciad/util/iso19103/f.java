// Stand-in for the host framework: only the members this project calls.
package com.luciad.util.iso19103;

public interface f {
  m mn();

  double doubleValue();
}

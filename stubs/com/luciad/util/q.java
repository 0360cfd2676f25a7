// Stand-in for the host framework: only the members this project calls.
package com.luciad.util;

public interface q {
  void addChangeListener(p aListener);

  void removeChangeListener(p aListener);
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.util;

import java.beans.PropertyChangeListener;

public interface T {
  void addPropertyChangeListener(PropertyChangeListener aListener);

  void removePropertyChangeListener(PropertyChangeListener aListener);
}

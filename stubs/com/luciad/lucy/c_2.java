// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy;

public interface c_2 {
  void dataSourcesHandled(n aEvent);
}

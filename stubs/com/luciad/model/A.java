// Stand-in for the host framework: only the members this project calls.
package com.luciad.model;

import java.util.Enumeration;

public interface A extends m {
  Enumeration<m> models();
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.view;

import com.luciad.model.m;

public interface s {
  m getModel();
}

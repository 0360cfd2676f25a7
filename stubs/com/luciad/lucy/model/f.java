// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.model;

import com.luciad.model.m;

public interface f {
  int getModelContentType(m aModel);
}

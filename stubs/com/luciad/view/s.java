// Stand-in for the host framework: only the members this project calls.
package com.luciad.view;

import com.luciad.model.m;

import java.util.Enumeration;

public interface s {
  m getModel();

  Enumeration<Object> selectedObjects();
}

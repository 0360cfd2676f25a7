// Stand-in for the host framework: only the members this project calls.
package com.luciad.view;

public interface F {
  // The geocentric world reference: a view on it is 3D.
  F GEOCENTRIC = new F() {
  };
}

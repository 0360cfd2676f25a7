// Stand-in for the host framework: only the members this project calls.
package com.luciad.view;

public interface t {
  int hy();

  s br(int aIndex);

  void b(w aListener);
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.util.f;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface a {
  Class<?> eGq();

  int eGr();
}

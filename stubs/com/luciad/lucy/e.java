// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy;

import java.util.function.Consumer;

public interface e {
  void lifecycleChanged(d aEnv, boolean aStarted);

  static e t(Consumer<d> aListener) {
    return (aEnv, aStarted) -> {
      if (aStarted) {
        aListener.accept(aEnv);
      }
    };
  }

  static e u(Consumer<d> aListener) {
    return (aEnv, aStarted) -> {
      if (!aStarted) {
        aListener.accept(aEnv);
      }
    };
  }
}

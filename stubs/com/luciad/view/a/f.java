// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.a;

public interface f {
  double getDuration();

  boolean isLoop();

  void setTime(double aTime);

  void restart();

  void stop();
}

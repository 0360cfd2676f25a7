// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.a;

import com.luciad.view.A;

public abstract class a implements f {
  private final double fDuration;

  public a(double aDuration, A aView) {
    fDuration = aDuration;
  }

  public double getDuration() {
    return fDuration;
  }

  public boolean isLoop() {
    return false;
  }

  public void setTime(double aTime) {
    setTimeImpl(aTime);
  }

  protected abstract void setTimeImpl(double aTime);

  public void restart() {
  }

  public void stop() {
  }
}

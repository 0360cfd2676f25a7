// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.a;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.Timer;

public class e {
  private static final e INSTANCE = new e();

  private final Map<Object, f> fAnimations = new ConcurrentHashMap<>();
  private final Map<f, Long> fStarts = new ConcurrentHashMap<>();
  private final Timer fTimer = new Timer(20, aEvent -> tick());

  public static e ghg() {
    return INSTANCE;
  }

  public void a(Object aKey, f aAnimation) {
    sS(aKey);
    aAnimation.restart();
    fStarts.put(aAnimation, System.nanoTime());
    fAnimations.put(aKey, aAnimation);
    fTimer.start();
  }

  public f sR(Object aKey) {
    return fAnimations.get(aKey);
  }

  public void sS(Object aKey) {
    f animation = fAnimations.remove(aKey);
    if (animation != null) {
      fStarts.remove(animation);
      animation.stop();
    }
  }

  // Runs each animation at the seconds since it was added; a loop restarts at its end, others stop there.
  private void tick() {
    long now = System.nanoTime();
    for (Map.Entry<Object, f> entry : new ArrayList<>(fAnimations.entrySet())) {
      f animation = entry.getValue();
      Long start = fStarts.get(animation);
      if (start == null || fAnimations.get(entry.getKey()) != animation) {
        continue;
      }
      double time = (now - start) / 1e9;
      if (time >= animation.getDuration()) {
        if (animation.isLoop()) {
          animation.restart();
          fStarts.put(animation, now);
          time = 0;
        } else {
          animation.setTime(animation.getDuration());
          if (fAnimations.get(entry.getKey()) == animation) {
            sS(entry.getKey());
          }
          continue;
        }
      }
      animation.setTime(time);
    }
    if (fAnimations.isEmpty()) {
      fTimer.stop();
    }
  }
}

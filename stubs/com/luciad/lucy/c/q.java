// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.c;

import com.luciad.lucy.d;
import com.luciad.util.M;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class q {
  private final d fEnv;
  private final List<g> fListeners = new CopyOnWriteArrayList<>();
  private final Log fLog = new Log();

  public q(d aEnv) {
    fEnv = aEnv;
  }

  public void a(g aListener) {
    fListeners.add(aListener);
  }

  public void b(g aListener) {
    fListeners.remove(aListener);
  }

  public Log fLr() {
    return fLog;
  }

  // Opens the workspace's data sources on the map between status events 0 and 1; failures become warnings.
  public void load(Iterable<String> aSources) {
    fire(0);
    for (String source : aSources) {
      try {
        fEnv.dlU().open(source, null);
      } catch (Exception e) {
        fLog.warn("Could not load workspace data source " + source + ": " + e);
      }
    }
    fire(1);
  }

  private void fire(int aID) {
    for (g listener : fListeners) {
      listener.workspaceStatusChanged(new u(this, aID));
    }
  }

  public class Log {
    private M fListener;

    public void setLogListener(M aListener) {
      fListener = aListener;
    }

    public Component getParentComponent() {
      return fEnv.dln() > 0 ? fEnv.Jx(0) : null;
    }

    public void out(String aMessage) {
      if (fListener != null) {
        fListener.out(aMessage);
      } else {
        System.out.println(aMessage);
      }
    }

    public void warn(String aMessage) {
      if (fListener != null) {
        fListener.warn(aMessage);
      } else {
        System.err.println("WARNING: " + aMessage);
      }
    }
  }
}

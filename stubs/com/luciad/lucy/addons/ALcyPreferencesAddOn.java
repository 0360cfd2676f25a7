// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.addons;

import com.luciad.lucy.d;
import com.luciad.lucy.util.j;

import java.util.Iterator;

public abstract class ALcyPreferencesAddOn extends a {
  private final String fLongPrefix;
  private final String fShortPrefix;
  private final j fPreferences = new j();
  private final Tool fTool = new Tool();

  protected ALcyPreferencesAddOn(String aLongPrefix, String aShortPrefix) {
    fLongPrefix = aLongPrefix;
    fShortPrefix = aShortPrefix;
  }

  @Override
  public void plugInto(d aEnv) {
    com.luciad.lucy.util.e.a all = aEnv.getProperties();
    for (Iterator<String> it = all.dUM(); it.hasNext(); ) {
      String key = it.next();
      if (key.startsWith(fLongPrefix) || key.startsWith(fShortPrefix)) {
        fPreferences.y(key, all.G(key, null));
      }
    }
  }

  @Override
  public void unplugFrom(d aEnv) {
  }

  public com.luciad.lucy.util.e.a getPreferences() {
    return fPreferences;
  }

  public Tool getPreferencesTool() {
    return fTool;
  }

  public String getShortPrefix() {
    return fShortPrefix;
  }

  public class Tool {
    public com.luciad.lucy.util.e.a ftB() {
      return fPreferences;
    }
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.model;

import java.io.IOException;

public abstract class a {
  public abstract String getDisplayName();

  public abstract boolean canHandleDataSource(String aDataSource, Object aTarget);

  public abstract void handleDataSource(String aDataSource, Object aTarget) throws IOException;
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.util.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class a {
  private final Logger fLogger;

  a(Logger aLogger) {
    fLogger = aLogger;
  }

  public void debug(String aMessage) {
    fLogger.fine(aMessage);
  }

  public void info(String aMessage) {
    fLogger.info(aMessage);
  }

  public void warn(String aMessage) {
    fLogger.warning(aMessage);
  }

  public void error(String aMessage) {
    fLogger.severe(aMessage);
  }

  public void error(String aMessage, Object aDetail) {
    if (aDetail instanceof Throwable) {
      fLogger.log(Level.SEVERE, aMessage, (Throwable) aDetail);
    } else {
      fLogger.severe(aMessage + aDetail);
    }
  }
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.util;

public interface M {
  void out(String aMessage);

  void warn(String aMessage);

  void fail(String aMessage);

  void debug(String aMessage);

  void event(String aMessage);

  void out(Object aContext, String aMessage);

  void warn(Object aContext, String aMessage);

  void fail(Object aContext, String aMessage);

  void debug(Object aContext, String aMessage);

  void event(Object aContext, String aMessage);
}

// Stand-in for the host framework: only the members this project calls.
package com.luciad.util.b;

public interface c extends AutoCloseable {
  void close();
}

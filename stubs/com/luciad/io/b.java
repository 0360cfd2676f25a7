// Stand-in for the host framework: only the members this project calls.
package com.luciad.io;

public interface b {
  void setInputStreamFactory(ILcdInputStreamFactory aInputStreamFactory);

  ILcdInputStreamFactory getInputStreamFactory();
}

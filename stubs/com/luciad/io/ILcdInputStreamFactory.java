// Stand-in for the host framework: only the members this project calls.
package com.luciad.io;

import java.io.IOException;
import java.io.InputStream;

public interface ILcdInputStreamFactory {
  InputStream createInputStream(String aSource) throws IOException;
}

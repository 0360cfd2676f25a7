// Stand-in for the host framework: only the members this project calls.
package com.luciad.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class TLcdInputStreamFactory implements ILcdInputStreamFactory {
  /**
   * Files and class-path resources only; the library also opens URLs.
   */
  public InputStream createInputStream(String aSource) throws IOException {
    if (new File(aSource).isFile()) {
      return new FileInputStream(aSource);
    }
    InputStream resource = TLcdInputStreamFactory.class.getClassLoader().getResourceAsStream(aSource.replaceFirst("^/", ""));
    if (resource == null) {
      throw new FileNotFoundException(aSource);
    }
    return resource;
  }
}

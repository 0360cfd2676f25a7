// Stand-in for the host framework: only the members this project calls.
package com.luciad.io;

import com.luciad.util.bg;
import com.luciad.util.bh;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TLcdStatusInputStreamFactory extends TLcdInputStreamFactory {
  private final List<bg.a> fListeners = new CopyOnWriteArrayList<>();

  public void addStatusListener(bg.a aListener) {
    fListeners.add(aListener);
  }

  @Override
  public InputStream createInputStream(String aSource) throws IOException {
    InputStream in = super.createInputStream(aSource);
    List<bh> ends = new java.util.ArrayList<>();
    for (bg.a listener : fListeners) {
      ends.add(bg.b(listener, this, "Reading " + aSource));
    }
    return new FilterInputStream(in) {
      @Override
      public void close() throws IOException {
        super.close();
        ends.forEach(aEnd -> aEnd.ZN("Done reading " + aSource));
        ends.clear();
      }
    };
  }
}

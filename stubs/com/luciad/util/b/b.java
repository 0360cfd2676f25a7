// Stand-in for the host framework: only the members this project calls.
package com.luciad.util.b;

import com.luciad.model.m;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class b {
  private static final Map<m, ReentrantReadWriteLock> LOCKS = new WeakHashMap<>();

  private static synchronized ReentrantReadWriteLock lock(m aModel) {
    return LOCKS.computeIfAbsent(aModel, aKey -> new ReentrantReadWriteLock());
  }

  public static c ne(m aModel) {
    return acquire(lock(aModel).readLock());
  }

  public static c ng(m aModel) {
    return acquire(lock(aModel).writeLock());
  }

  private static c acquire(Lock aLock) {
    aLock.lock();
    return aLock::unlock;
  }
}

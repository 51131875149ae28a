package compat;

import app.pool.a_2;

/**
 * Add and remove take the same a_2 listener type, so one object can be registered and later
 * removed.
 */
public interface OnTrimMemoryProvider {
  void addOnTrimMemoryListener(a_2 listener);

  void removeOnTrimMemoryListener(a_2 listener);
}

/*
 * Lets callers add and remove listeners that receive integer trim-memory levels.
 */
package compat;

import androidx.core.util.Consumer;

public interface OnTrimMemoryProvider {
  void addOnTrimMemoryListener(Consumer<Integer> listener);

  void removeOnTrimMemoryListener(Consumer<Integer> listener);
}

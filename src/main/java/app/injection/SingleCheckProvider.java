package app.injection;

import inject.ValueProvider;

/**
 * A {@link ScopedProvider} which memoizes the value of a delegate provider, computing it at most
 * once under double-checked locking.
 */
public final class SingleCheckProvider implements ScopedProvider {
  /**
   * Sentinel compared by identity, so a delegate that returns null still has its null cached and
   * is not called again.
   */
  public static final Object UNINITIALIZED = new Object();

  public static ScopedProvider create(ValueProvider provider) {
    // Wrapping an already memoizing provider again would add a second lock and cache for the same
    // value, so it is returned as is.
    if (provider instanceof SingleCheckProvider) {
      return (ScopedProvider) provider;
    }
    SingleCheckProvider singleCheckProvider = new SingleCheckProvider();
    singleCheckProvider.cachedValue = UNINITIALIZED;
    singleCheckProvider.delegate = provider;
    return singleCheckProvider;
  }

  // Either UNINITIALIZED or the provided value
  public volatile Object cachedValue;

  // We hold a reference on the delegate provider until it has been called once and the result is
  // then stored in cachedValue. We do this so the delegate can be garbage collected after that one
  // call.
  public volatile ValueProvider delegate;

  @Override
  public final Object get() {
    // The volatile field is read once into a local. After the first value is stored, the fast path
    // takes no lock.
    Object result = cachedValue;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Re-read under the lock, because another thread may have stored the value after the first
        // check.
        result = cachedValue;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          // A recursive call through the delegate may already have stored a value
          Object current = cachedValue;
          // The same reference from a recursive call is accepted; only a different result is
          // rejected.
          if (current != UNINITIALIZED && current != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                + current + " & " + result + ". This is likely due to a circular dependency.");
          }
          // If delegate.get() throws, nothing is stored and the delegate is kept, so the next call
          // tries again.
          cachedValue = result;

          /* Null out the reference to the provider. We are never going to need it again, so we
           * can make it eligible for GC. */
          delegate = null;
        }
      }
    }

    return result;
  }
}

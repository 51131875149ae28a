package app.injection;

/**
 * A marker interface for providers that are scoped.
 */
public interface ScopedProvider extends inject.ValueProvider {
  /* Providers of this type should return the same reference when they are called multiple times. */

}

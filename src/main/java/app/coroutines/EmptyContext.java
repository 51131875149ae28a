/*
 * The empty coroutine context, kept as one shared instance. Lookups find nothing, and removing a
 * key or folding changes nothing. Adding another context returns that context as is, so the empty
 * context acts as the identity of plus.
 */
package app.coroutines;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyContext implements CoroutineContext, Serializable {
  public static final EmptyContext instance;

  static {
    instance = new EmptyContext();
  }

  @Override
  public final ContextElementBase get(ContextKey key) {
    Intrinsics.checkNotNullParameter(key, "key");
    return null;
  }

  @Override
  public final CoroutineContext minusKey(ContextKey key) {
    Intrinsics.checkNotNullParameter(key, "key");
    return this;
  }

  @Override
  public final CoroutineContext plus(CoroutineContext context) {
    Intrinsics.checkNotNullParameter(context, "context");
    return context;
  }

  /**
   * A constant hash, consistent with there being one shared instance.
   */
  @Override
  public final int hashCode() {
    return 0;
  }

  @Override
  public final Object fold(Object initial, Function2 operation) {
    // There are no elements, so the operation is never invoked and the starting value comes back
    // untouched.
    return initial;
  }

  @Override
  public final String toString() {
    return "EmptyCoroutineContext";
  }
}

/*
 * A coroutine context that holds one element, found by its key. Lookup and removal compare that
 * key with equals. Folding visits only this element. Adding a non-empty context folds that context
 * onto this element through CombineOperation(5).
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import operations.CombineOperation;

public abstract class ContextElement implements ContextElementBase {
  public final ContextKey key;

  public ContextElement(ContextKey key) {
    this.key = key;
  }

  @Override
  public CoroutineContext minusKey(ContextKey key) {
    // Removing its own key leaves the shared empty context; any other key returns this element
    // unchanged.
    return getKey().equals(key) ? EmptyContext.instance : this;
  }

  @Override
  public final CoroutineContext plus(CoroutineContext context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // An empty right side is answered directly, so no fold runs for it.
    if(context == EmptyContext.instance) {
      return this;
    }
    // The other context's fold starts with this element as its accumulator.
    return (CoroutineContext) context.fold(this, new CombineOperation(5));
  }

  @Override
  public ContextElementBase get(ContextKey key) {
    return getKey().equals(key) ? this : null;
  }

  @Override
  public final ContextKey getKey() {
    return this.key;
  }

  @Override
  public final Object fold(Object initial, Function2 operation) {
    // The operation is invoked exactly once, because this context holds a single element.
    return operation.invoke(initial, this);
  }
}

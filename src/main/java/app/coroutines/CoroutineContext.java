/*
 * Contract shared by EmptyContext and ContextElement for lookup, key removal, combining and
 * folding.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {
  CoroutineContext minusKey(ContextKey key);
  CoroutineContext plus(CoroutineContext context);
  Object fold(Object initial, Function2 operation);
  ContextElementBase get(ContextKey key);
}

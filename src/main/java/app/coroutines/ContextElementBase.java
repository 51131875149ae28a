package app.coroutines;

/** A context that is a single element, found by its key. */
public interface ContextElementBase extends CoroutineContext {
    ContextKey getKey();
}

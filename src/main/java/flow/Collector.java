package flow;

import kotlin.coroutines.Continuation;

/** Receives the values a flow emits. */
public interface Collector {
    Object emit(Object value, Continuation completion);
}

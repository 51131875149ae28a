/*
 * Bridges Kotlin's create(value, Continuation) to a create(value, Completion) that subclasses
 * implement, so the coroutine machinery copies the lambda through the app's Completion type.
 */
package coroutines;

import async.Completion;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** A suspend lambda (Kotlin's SuspendLambda) whose copies are made by create(value, Completion). */
public abstract class SuspendLambdaBase extends SuspendLambda implements Completion {
    public SuspendLambdaBase(int arity, Completion completion) {
        super(arity, completion);
    }

    public abstract Completion create(Object value, Completion completion);

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Both casts are checked at run time: the completion passed in and the result returned
        // must implement Completion and Continuation, or ClassCastException is thrown.
        return (Continuation) create(value, (Completion) completion);
    }
}

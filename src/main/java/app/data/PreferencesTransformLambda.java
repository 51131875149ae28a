/*
 * Two-argument suspend lambda whose body does no work: invoke builds a fresh instance bound to the
 * given completion, runs its body at once and returns Unit, while invokeSuspend only rethrows a
 * failed result before returning Unit.
 */
package app.data;

import async.Completion;
import kotlin.Unit;
import coroutines.SuspendLambdaBase;
import flow.Collector;
import functions.BinaryFunction;

public final class PreferencesTransformLambda extends SuspendLambdaBase implements BinaryFunction {

    public PreferencesTransformLambda(int loaded, Completion handler) {
        super(loaded, handler);
    }

    @Override
    public final Completion create(Object handler, Completion completion) {
        return new PreferencesTransformLambda(2, completion);
    }

    @Override
    public final Object invoke(Object n, Object handler) {
        PreferencesTransformLambda lambda = (PreferencesTransformLambda) create((Collector) n, (Completion) handler);
        Object unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object n) {
        kotlin.ResultKt.throwOnFailure(n);
        return Unit.INSTANCE;
    }
}

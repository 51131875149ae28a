/*
 * Two-argument suspend lambda with three behaviors picked by mode: mode 0 answers whether a
 * StoreState is not final, mode 1 logs a failed remote config fetch with its message, and mode 2
 * yields a SessionDetails. create copies the mode into a new instance and binds the call's
 * argument as payload for modes 0 and 1, while mode 2 keeps the details given at construction.
 * invoke creates that instance and runs its body immediately.
 */
package app.data;

import android.util.Log;

import async.Completion;
import kotlin.Unit;
import coroutines.SuspendLambdaBase;
import functions.BinaryFunction;
import sessioninfo.SessionDetails;

public final class SessionConfigLambda extends SuspendLambdaBase implements BinaryFunction {

    public Object payload;
    public final int mode;
    public SessionConfigLambda(int loaded, Completion handler, int modeCase) {
        super(loaded, handler);
        this.mode = modeCase;
    }
    /**
     * Mode 2 constructor; the details stored here are what every invocation returns.
     */
    public SessionConfigLambda(SessionDetails task, Completion completion) {
        super(2, completion);
        payload = task;
        mode = 2;
    }
    @Override
    public final Completion create(Object handler, Completion completion) {
        switch(mode) {
            case 0:
                SessionConfigLambda state = new SessionConfigLambda(2, completion,0);
                state.payload = handler;
                return state;
            case 1:
                SessionConfigLambda error = new SessionConfigLambda(2, completion,1);
                error.payload = handler;
                return error;
            default :
                // The argument passed in is dropped; the captured details carry over to the new
                // instance.
                return new SessionConfigLambda((SessionDetails) payload, completion);
        }
    }

    @Override
    public final Object invoke(Object n, Object handler) {
        switch(mode) {
            case 0: return ((SessionConfigLambda) create((StoreState) n, (Completion) handler)).invokeSuspend(Unit.INSTANCE);
            case 1: {
                SessionConfigLambda lambda = (SessionConfigLambda) create((String) n, (Completion) handler);
                Object unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            // The argument must be a SessionDetails or null, or the cast throws, even though the
            // stored details are what is returned.
            default : return ((SessionConfigLambda) create((SessionDetails) n, (Completion) handler)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object n) {
        switch(mode) {
            case 0:
                kotlin.ResultKt.throwOnFailure(n);
                // Example: a FinalState payload yields false, a DataState or UninitializedState
                // yields true.
                return !((StoreState) payload instanceof FinalState);
            case 1:
                kotlin.ResultKt.throwOnFailure(n);
                Log.e("FirebaseSessions", "Error failed to fetch the remote configs: " + (String) payload);
                return Unit.INSTANCE;
            default:
                kotlin.ResultKt.throwOnFailure(n);
                return (SessionDetails) payload;
        }
    }
}

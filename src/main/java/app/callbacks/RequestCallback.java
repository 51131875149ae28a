package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 21: a request whose answer needs no handling (un-bookmark, vote). */
public final class RequestCallback implements Function1<Object, Unit> {
    public final int kind;

    public RequestCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object result) {
        return Unit.INSTANCE;
    }
}

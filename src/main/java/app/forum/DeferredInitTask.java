package app.forum;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A task posted to the main thread (now or after a delay). The kind tells the callers apart.
 * Written here with the kinds the urge and motivation screens post: 9 (after the music picker
 * opens) and 10 (the motivation tab became the current section); both have nothing left to do
 * (no hint or tutorial exists for them), so they end without effect.
 */
public final class DeferredInitTask implements Function0<Unit> {
    public final Object target;
    public final int kind;

    public DeferredInitTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 9:
            case 10:
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}

package tasks;

import app.habit.ui.PasswordFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 7, run 1.5 s after a fingerprint error: listens for a finger again (the swirl turns back on). */
public final class DeferredAction implements Function0<Unit> {
    public final PasswordFragment fragment;
    public final int kind;

    public DeferredAction(PasswordFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (fragment.isAdded() && fragment.binding != null) {
            fragment.startFingerprintListening();
        }
        return Unit.INSTANCE;
    }
}

package app.followers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What the profile dialog opened from the followers dialog runs when it is done: nothing.
 */
public final class FollowersCallback implements Function0 {
    public final Object dialog;
    public final int kind;

    public FollowersCallback(Object dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}

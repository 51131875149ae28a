package app.forum;

import android.app.Activity;

import common.PrefsStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A deferred step run on a screen, chosen by kind. Kind 3 (account screen, "Sign out" confirmed)
 * forgets the session token and user name and closes the screen. The other kinds belong to their
 * screens' issues and do nothing here yet.
 */
public final class DeferredInitTask implements Function0 {
    public final Object owner;
    public final int kind;

    public DeferredInitTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 3) {
            PrefsStore.habitsPrefs.edit().remove("t").remove("un").apply();
            ((Activity) owner).finish();
        }
        return Unit.INSTANCE;
    }
}

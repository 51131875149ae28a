package common;

import kotlin.jvm.functions.Function0;

/**
 * Wraps a Kotlin function so it can be posted as a Runnable. The mode is fixed at construction.
 */
public final class ActionRunnable implements Runnable {
    public final int mode;
    public final Function0 action;

    public ActionRunnable(final int mode, final Function0 action) {
        this.mode = mode;
        this.action = action;
    }

    // Mode 0 invokes the action directly; any other mode runs it on the main thread.
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.action.invoke();
                return;
            default:
                DateTimeUtilsKt.postOnMainThread(this.action);
                return;
        }
    }
}

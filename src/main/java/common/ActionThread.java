/*
 * A thread whose run invokes, on that thread, the Kotlin function given at construction.
 */
package common;

import kotlin.jvm.functions.Function0;

public final class ActionThread extends Thread {
    public final Function0 action;

    public ActionThread(final Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }
}

// Stand-in for AndroidX core's internal ActivityRecreator runnables that the copied code in app/background/tasks/ActionRunnable.java posts; no public API reaches them.
package k6;

import android.app.Application;

/** Kind 10: note the recreation token on the callbacks; kind 11: unregister the callbacks. */
public final class d_2 implements Runnable {
    private final int kind;
    private final Object first;
    private final Object second;

    public d_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 10) {
            ((f0.h_2) first).a = second;
        } else {
            ((Application) first).unregisterActivityLifecycleCallbacks((f0.h_2) second);
        }
    }
}

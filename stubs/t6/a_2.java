// Stand-in for Firebase components' internal CustomThreadFactory settings that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package t6;

import android.os.StrictMode;

/** Threads get priority {@code c} and, when set, StrictMode policy {@code d}. */
public final class a_2 {
    public final int c;
    public final StrictMode.ThreadPolicy d;

    public a_2(int priority, StrictMode.ThreadPolicy policy) {
        this.c = priority;
        this.d = policy;
    }
}

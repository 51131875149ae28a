// Stand-in for Firebase Crashlytics' internal uncaught-exception handler state that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package y6;

import java.util.concurrent.atomic.AtomicBoolean;

/** {@code e}: a crash is being handled. */
public final class s_2 {
    public final AtomicBoolean e = new AtomicBoolean(false);
}

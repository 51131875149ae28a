// Stand-in for Firebase Crashlytics' internals (UserMetadata, SessionReportingCoordinator) that the copied code in app/background/tasks/ActionRunnable.java and DispatchRunnable.java calls; no public API reaches them.
package e7;

import java.util.ArrayList;
import java.util.List;

/** A session's metadata owner ({@code b} session id, {@code c} its store) and the reporter of its events. */
public final class e_2 {
    public final Object b;
    public final Object c;
    public final List<Object[]> events = new ArrayList<>();

    public e_2(String sessionId, app.background.tasks.h_2 store) {
        this.b = sessionId;
        this.c = store;
    }

    /** Keeps a non-fatal event of the session. */
    public synchronized void h(Throwable error, Thread thread, String type, app.background.tasks.c_2 event, boolean fatal) {
        events.add(new Object[]{error, thread, type, event, fatal});
    }
}

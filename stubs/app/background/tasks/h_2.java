// Stand-in for Firebase Crashlytics' internal MetaDataStore that the copied code in app/background/tasks/ActionRunnable.java and DispatchRunnable.java calls; no public API reaches it.
package app.background.tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps each session's custom keys and rollouts. */
public final class h_2 {
    public final Map<String, Map<String, String>> keys = new HashMap<>();
    public final Map<String, Map<String, String>> internalKeys = new HashMap<>();
    public final Map<String, List<Object>> rollouts = new HashMap<>();

    /** Stores the session's keys (internal ones apart). */
    public synchronized void h(String sessionId, Map<String, String> values, boolean internal) {
        (internal ? internalKeys : keys).put(sessionId, new HashMap<>(values));
    }

    /** Stores the session's rollouts. */
    public synchronized void i(String sessionId, List<?> values) {
        rollouts.put(sessionId, new ArrayList<Object>(values));
    }
}

// Stand-in for Firebase Crashlytics' internal non-fatal event metadata that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package app.background.tasks;

import java.util.Map;

/** A non-fatal event: session, time in seconds and extra values. */
public final class c_2 {
    public final String sessionId;
    public final long timestampSeconds;
    public final Map<String, String> additionalCustomKeys;

    public c_2(String sessionId, long timestampSeconds, Map<String, String> additionalCustomKeys) {
        this.sessionId = sessionId;
        this.timestampSeconds = timestampSeconds;
        this.additionalCustomKeys = additionalCustomKeys;
    }
}

// Stand-in for Firebase Crashlytics' internal CrashlyticsController that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package y6;

import java.util.HashMap;
import java.util.Map;

/** {@code e()} the open session (null: none), {@code n} the crash handler (null: none), {@code m} the event reporter; {@code c} sets a key. */
public final class m_2 {
    public s_2 n;
    public final e7.e_2 m;
    public String sessionId;
    public final Map<String, Boolean> keys = new HashMap<>();

    public m_2(e7.e_2 reporter) {
        this.m = reporter;
    }

    public String e() {
        return sessionId;
    }

    public synchronized void c(String key, Boolean value) {
        keys.put(key, value);
    }
}

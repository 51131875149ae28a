// Stand-in for Firebase Crashlytics' internal KeysMap that the copied code in app/background/tasks/ActionRunnable.java calls; no public API reaches it.
package app.background.tasks;

import java.util.HashMap;
import java.util.Map;

/** Custom keys and values ({@code a}). */
public final class e_2 {
    public final Map<String, String> a = new HashMap<>();
}

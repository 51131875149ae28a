// Stand-in for Firebase Messaging's internal SharedPreferencesQueue that the copied code in app/background/tasks/ActionRunnable.java calls; no public API reaches it.
package c5;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/** A queue ({@code e}) stored in prefs {@code b} under key {@code c}, entries joined by {@code d}. */
public final class r_2 {
    public final SharedPreferences b;
    public final String c;
    public final String d;
    public final ArrayDeque<String> e = new ArrayDeque<>();

    public r_2(SharedPreferences prefs, String key, String separator) {
        this.b = prefs;
        this.c = key;
        this.d = separator;
    }
}

// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package remoteconfig;

import android.content.SharedPreferences;

/** Fetch status kept in {@code prefs}, written under {@code lock}. */
public final class FetchMetadata {
    public final SharedPreferences prefs;
    public final Object lock = new Object();

    public FetchMetadata(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}

// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package p8;

import android.content.SharedPreferences;

/** Fetch status kept in prefs {@code a}, written under lock {@code b}. */
public final class FetchMetadata {
    public final SharedPreferences a;
    public final Object b = new Object();

    public FetchMetadata(SharedPreferences prefs) {
        this.a = prefs;
    }
}

// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package a3;

/** Schedules the upload of a transport context's events (the work scheduler). */
public interface c_2 {
    void w(c5.j_2 context, int attemptNumber, boolean force);
}

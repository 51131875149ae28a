// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package transport;

/** Schedules the upload of a transport context's events. */
public interface WorkScheduler {
    void schedule(TransportContext context, int attemptNumber, boolean force);
}

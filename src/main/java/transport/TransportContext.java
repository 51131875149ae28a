// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package transport;

/** Where events go (backend and priority). */
public abstract class TransportContext {
    public Priority priority;

    /** The same context with another priority. */
    public abstract TransportContext withPriority(Priority priority);
}

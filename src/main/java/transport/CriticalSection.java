// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package transport;

/** A unit of work run under the event store's lock (datatransport's critical section). */
public interface CriticalSection<T> {
    T execute();
}

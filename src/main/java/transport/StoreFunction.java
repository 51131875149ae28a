// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package transport;

/** A function applied to a value, e.g. to the open event database. */
public interface StoreFunction<A, B> {
    B apply(A input);
}

// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package s7;

/** Receives a provider once it is available. */
public interface a_2<T> {
    void d(b_2<T> provider);
}

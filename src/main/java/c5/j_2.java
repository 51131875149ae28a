// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package c5;

/** Where events go (backend and priority {@code c}). */
public abstract class j_2 {
    public z4.d_2 c;

    /** The same context with another priority. */
    public abstract j_2 b(z4.d_2 priority);
}

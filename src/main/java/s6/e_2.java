// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package s6;

/** Creates a component from its container. */
public interface e_2<T> {
    T n(m.u_2 container);
}

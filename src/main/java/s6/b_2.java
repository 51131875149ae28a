// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package s6;

/** A component; {@code f} is its factory. */
public abstract class b_2 {
    public e_2<?> f;
}

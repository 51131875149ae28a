// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package y7;

/** Requests in flight, keyed by name ({@code b}, a map). */
public class i {
    public Object b;
}

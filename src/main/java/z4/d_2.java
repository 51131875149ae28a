// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package z4;

/** Event priority. */
public enum d_2 {
    DEFAULT, VERY_LOW, HIGHEST
}

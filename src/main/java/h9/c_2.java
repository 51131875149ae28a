// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package h9;

/** Marker type of the component callbacks the dispatcher stands for. */
public interface c_2 {
}

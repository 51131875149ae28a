// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package components;

/** A component container: {@code get} gives the instance of a type. */
public interface ComponentContainer {
    Object get(Class<?> type);
}

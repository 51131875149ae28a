// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package c5;

/** An event as stored; {@code c()} gives a builder holding its values. */
public abstract class EventInternal {
    public abstract h_2 c();
}

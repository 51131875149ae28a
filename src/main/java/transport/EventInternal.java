// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package transport;

/** An event as stored; {@code toBuilder()} gives a builder holding its values. */
public abstract class EventInternal {
    public abstract EventBuilder toBuilder();
}

// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package c5;

/** Builder of an event: {@code a} adds a metadata value, {@code b} builds it. */
public abstract class h_2 {
    public abstract h_2 a(String name, String value);

    public abstract EventInternal b();
}

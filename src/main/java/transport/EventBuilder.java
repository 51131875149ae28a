// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package transport;

/** Builder of an event: {@code addMetadata} adds a metadata value, {@code build} builds it. */
public abstract class EventBuilder {
    public abstract EventBuilder addMetadata(String name, String value);

    public abstract EventInternal build();
}

// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package transport;

/** A stored event: its row id, its transport context and the event itself. */
public final class PersistedEvent {
    public final long id;
    public final TransportContext context;
    public final EventInternal event;

    public PersistedEvent(long id, TransportContext context, EventInternal event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}

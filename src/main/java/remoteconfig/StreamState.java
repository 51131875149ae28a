// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package remoteconfig;

/** States of the realtime update stream. */
public final class StreamState {
    public static final StreamState CONNECTED = new StreamState();
}

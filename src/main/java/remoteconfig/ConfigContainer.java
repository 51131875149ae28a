// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package remoteconfig;

/** A fetched configuration. */
public abstract class ConfigContainer {
}

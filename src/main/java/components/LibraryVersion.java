// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package components;

/** A library name and its version. */
public final class LibraryVersion {
    public final String name;
    public final String version;

    public LibraryVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }
}

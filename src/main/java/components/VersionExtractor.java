// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package components;

/** Which app value a library-version extractor reads ({@code kind}: 25 target SDK, 26 min SDK, 27 device type, else installer). */
public final class VersionExtractor {
    public final int kind;

    public VersionExtractor(int kind) {
        this.kind = kind;
    }
}

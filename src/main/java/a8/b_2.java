// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package a8;

/** Which app value a library-version extractor reads ({@code a}: 25 target SDK, 26 min SDK, 27 device type, else installer). */
public final class b_2 {
    public final int a;

    public b_2(int kind) {
        this.a = kind;
    }
}

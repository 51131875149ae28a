// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package transport;

/** The event uploader: its event store ({@code c}, {@code i_2}) and its scheduler ({@code d}). */
public class Uploader {
    public Object c;
    public Object d;
    public Object i_2;
}

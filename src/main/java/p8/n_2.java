// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package p8;

/** States of the realtime update stream; {@code f} is "connected". */
public final class n_2 {
    public static final n_2 f = new n_2();
}

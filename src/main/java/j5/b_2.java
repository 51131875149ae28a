// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package j5;

/** A stored event: its row id, its transport context and the event itself. */
public final class b_2 {
    public final long a;
    public final c5.j_2 b;
    public final c5.EventInternal c;

    public b_2(long id, c5.j_2 context, c5.EventInternal event) {
        this.a = id;
        this.b = context;
        this.c = event;
    }
}

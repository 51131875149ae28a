// Stand-in for Google datatransport's internal WorkInitializer that the copied code in app/background/tasks/ActionRunnable.java calls; no public API reaches it.
package y7;

/** {@code d} is the event store's synchronization guard. */
public final class r_2 {
    public final k5.b_2 d;

    public r_2(k5.b_2 guard) {
        this.d = guard;
    }
}

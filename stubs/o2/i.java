// Stand-in for Firebase components' internal future completer that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package o2;

/** Holds the future ({@code b}, a t6.h_2) that a scheduled callable completes. */
public final class i {
    public final Object b;

    public i(Object future) {
        this.b = future;
    }
}

// Stand-in for AndroidX activity's internal pending-runnable holder that the copied code in app/background/tasks/ActionRunnable.java calls; no public API reaches it.
package androidx.activity;

/** Holds a runnable ({@code b}) to run once. */
public final class l_2 {
    public Runnable b;

    public l_2(Runnable runnable) {
        this.b = runnable;
    }
}

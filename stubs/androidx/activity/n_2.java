// Stand-in for AndroidX activity's internal posted action that the copied code in app/background/tasks/ActionRunnable.java calls; no public API reaches it.
package androidx.activity;

/** Runs its action once when {@code a} is called. */
public final class n_2 {
    private Runnable action;

    public n_2(Runnable action) {
        this.action = action;
    }

    public static void a(n_2 holder) {
        Runnable r = holder.action;
        holder.action = null;
        if (r != null) r.run();
    }
}

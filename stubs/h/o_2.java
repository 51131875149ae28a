// Stand-in for AppCompat's internal serial executor that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package h;

/** Runs queued tasks one after another; {@code a} starts the next one. */
public abstract class o_2 {
    public abstract void a();
}

// Stand-in for Firebase Performance's internal TraceMetric message that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package m8;

/** A trace metric (its name). */
public final class a0_2 {
    public final String name;

    public a0_2(String name) {
        this.name = name;
    }
}

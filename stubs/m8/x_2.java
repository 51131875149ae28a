// Stand-in for Firebase Performance's internal TraceMetric.Builder that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package m8;

/** Builds a trace metric. */
public final class x_2 extends com.google.protobuf.n_2 {
    private final String name;

    public x_2(String name) {
        this.name = name;
    }

    @Override
    public a0_2 g() {
        return new a0_2(name);
    }
}

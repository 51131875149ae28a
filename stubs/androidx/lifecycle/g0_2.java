// Stand-in for AndroidX lifecycle's internal ProcessLifecycleOwner state (counters, sent flags, registry) that the copied code in app/background/tasks/ActionRunnable.java calls; no public API reaches it.
package androidx.lifecycle;

/** {@code a} started count, {@code b} resumed count, {@code c} pause sent, {@code d} stop sent, {@code f} the registry. */
public final class g0_2 implements LifecycleOwner {
    public int a;
    public int b;
    public boolean c = true;
    public boolean d = true;
    public final LifecycleRegistry f = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return f;
    }
}

// Stand-in for Google datatransport's internal WorkInitializer critical section that the copied code in app/background/tasks/ActionRunnable.java calls; no public API reaches it.
package a5;

/** The critical section a work initializer ({@code owner}) runs under the store's lock; kind 7 reschedules nothing here. */
public final class b_2 implements transport.CriticalSection<Object> {
    public final Object owner;
    public final int kind;

    public b_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object execute() {
        return null;
    }
}

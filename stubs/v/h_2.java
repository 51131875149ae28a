// Stand-in for AndroidX concurrent's internal resolvable future that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package v;

/** A result set once: {@code i} a value, {@code j} a failure. */
public class h_2 {
    private boolean done;
    public Object value;
    public Throwable failure;

    public synchronized boolean i(Object result) {
        if (done) return false;
        value = result;
        done = true;
        notifyAll();
        return true;
    }

    public synchronized boolean j(Throwable error) {
        if (done) return false;
        failure = error;
        done = true;
        notifyAll();
        return true;
    }
}

// Stand-in for Firebase Performance's AppStartTrace (firebase-perf, not served here) with the internal members that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches them.
package com.google.firebase.perf.metrics;

/** {@code b} is the transport manager that logs the trace. */
public final class AppStartTrace {
    public final TransportManager b;

    public AppStartTrace(TransportManager transportManager) {
        this.b = transportManager;
    }

    public interface TransportManager {
        /** Logs a trace metric for the given app state. */
        void c(m8.a0_2 trace, m8.i state);
    }
}

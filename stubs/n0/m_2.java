// Stand-in for AndroidX core's internal TraceCompat reflected trace method that the copied code in app/background/tasks/ActionRunnable.java calls; no public API reaches it.
package n0;

import java.lang.reflect.Method;

public final class m_2 {
    /** The reflected Trace method; the copied code only reads it. */
    public static Method b;

    private m_2() {
    }
}

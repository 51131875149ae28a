// Stand-in for Firebase components' internal OptionalProvider that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package s6;

/** Until provided, {@code b} holds the sentinel {@code d} and {@code a} the handler waiting for the provider. */
public final class m_2 {
    public static final s7.b_2<Object> d = () -> null;
    public s7.a_2 a;
    public s7.b_2 b = d;

    public m_2(s7.a_2 handler) {
        this.a = handler;
    }
}

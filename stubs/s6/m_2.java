// Stand-in for Firebase components' internal OptionalProvider that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package s6;

/** Until provided, {@code b} holds the sentinel {@code d} and {@code a} the handler waiting for the provider. */
public final class m_2 {
    public static final components.Provider<Object> d = () -> null;
    public components.DeferredHandler a;
    public components.Provider b = d;

    public m_2(components.DeferredHandler handler) {
        this.a = handler;
    }
}

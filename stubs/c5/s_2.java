// Stand-in for Google datatransport's internal TransportRuntime that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package c5;

/** The runtime ({@code a()}); {@code d} uploads the events of a transport context. */
public final class s_2 {
    private static s_2 instance;
    public final Uploader d;

    /** The runtime built last is the one {@code a()} gives. */
    public s_2(Uploader uploader) {
        this.d = uploader;
        synchronized (s_2.class) {
            instance = this;
        }
    }

    public static synchronized s_2 a() {
        if (instance == null) throw new IllegalStateException("Not initialized!");
        return instance;
    }

    public interface Uploader {
        /** Uploads the context's events; {@code attempt} counts from 1. */
        void l(transport.TransportContext context, int attempt);
    }
}

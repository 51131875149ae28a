// Stand-in for Firebase Crashlytics' internal data-transport report sender that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package f7;

/** {@code h} is where reports go; its {@code b} is the transport context (a transport.TransportContext). */
public final class c_2 {
    public final Destination h;

    public c_2(Destination destination) {
        this.h = destination;
    }

    public static final class Destination {
        public final Object b;

        public Destination(Object transportContext) {
            this.b = transportContext;
        }
    }
}

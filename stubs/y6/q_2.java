// Stand-in for Firebase Crashlytics' internal CrashlyticsCore that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package y6;

/** {@code g} is its controller. */
public final class q_2 {
    public final m_2 g;

    public q_2(m_2 controller) {
        this.g = controller;
    }
}

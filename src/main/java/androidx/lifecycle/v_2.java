// Scrambled name of androidx.lifecycle.LifecycleRegistry that the copied code calls; forwards to the real API.
package androidx.lifecycle;

public class v_2 extends LifecycleRegistry {
    public v_2(LifecycleOwner owner) {
        super(owner);
    }

    /** handleLifecycleEvent. */
    public void e(Lifecycle.Event event) {
        handleLifecycleEvent(event);
    }
}

// Scrambled name of androidx.lifecycle.Lifecycle.Event that the copied code calls; forwards to the real API.
package androidx.lifecycle;

public final class m_2 {
    public static final Lifecycle.Event ON_PAUSE = Lifecycle.Event.ON_PAUSE;
    public static final Lifecycle.Event ON_STOP = Lifecycle.Event.ON_STOP;

    private m_2() {
    }
}

// Stand-in for Play Billing's internal override-service callback that the copied code in DataHolder calls;
// no public API reaches it.
package app.color;

import com.google.android.gms.internal.play_billing.zzp;

public final class b0_2 {
    /** Completed with the service's answer. */
    public final zzp completer;

    public b0_2(zzp completer) {
        this.completer = completer;
    }
}

// Stand-in for Play Billing's internal zzp (a completer that a future's resolver is given) that the copied
// code in DataHolder calls; no public API reaches it.
package com.google.android.gms.internal.play_billing;

public interface zzp {
    /** Completes the future with the given value. */
    boolean zzb(Object value);
}

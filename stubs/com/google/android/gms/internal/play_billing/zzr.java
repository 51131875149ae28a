// Stand-in for Play Billing's internal zzr (a future's resolver) that the copied code in DataHolder calls;
// no public API reaches it.
package com.google.android.gms.internal.play_billing;

public interface zzr {
    /** Hands the completer to the work that completes it; returns a tag naming that work. */
    Object zza(zzp completer);
}

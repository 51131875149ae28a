// Stand-in for Play Billing's internal failure-reason enum zzjd that the copied code in DataHolder calls; no
// public API reaches it.
package com.google.android.gms.internal.play_billing;

public enum zzjd {
    BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION
}

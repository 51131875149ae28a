// Stand-in for Play Billing's internal logging helper zzc that the copied code in DataHolder calls; no public
// API reaches it.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzc {
    private zzc() {
    }

    /** Logs a warning with its cause. */
    public static void zzp(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }
}

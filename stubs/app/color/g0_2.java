// Stand-in for Play Billing's internal table of billing results that the copied code in DataHolder calls; no
// public API reaches it.
package app.color;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

public final class g0_2 {
    /** The result reported when a call to a billing service failed. */
    public static final BillingResult r = BillingResult.newBuilder()
            .setResponseCode(BillingClient.BillingResponseCode.ERROR).build();

    private g0_2() {
    }
}

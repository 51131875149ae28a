// Stand-in for Google Play Billing (com.android.billingclient:billing), whose real client needs the Play
// Store app; see BillingClient.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}

package billing;

import com.android.billingclient.api.BillingClientStateListener;

/** The billing connection's setup listener (Play Billing's BillingClientStateListener). */
public interface BillingStateListener extends BillingClientStateListener {
}

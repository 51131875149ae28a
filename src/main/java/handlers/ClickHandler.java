package handlers;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

import app.habit.ui.BillingListener;

import meldero.com.habitcontrol.ui.activities.main.MainActivity;

/**
 * A callback of the owner chosen by kind. Kind 23: the main screen's billing connection; once it
 * is set up, the in-app purchases are queried and BillingListener restores the donation status.
 */
public final class ClickHandler implements BillingClientStateListener {

    public final Object owner;
    public final int kind;

    public ClickHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        MainActivity activity = (MainActivity) owner;
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && activity.getTicker() != null) {
            activity.getTicker().queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP).build(), new BillingListener(activity));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}

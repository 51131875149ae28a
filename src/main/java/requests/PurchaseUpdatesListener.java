package requests;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Purchase-update listener of the Link purchase pane's billing client (kind 23). The pane starts
 * no purchase flow: it reads the owned purchases once connected (CallbackAdapter kind 18), so
 * updates are not acted on here.
 */
public final class PurchaseUpdatesListener implements PurchasesUpdatedListener {
    public final int kind;

    public PurchaseUpdatesListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
    }
}

/*
 * Acts as both the billing connection listener and the purchases query listener for one fragment.
 * When setup finishes with OK and the fragment still holds a billing client, it queries owned
 * one-time (INAPP) purchases with itself as the listener. The resulting list goes to a new
 * PurchaseQueryCallback for the same fragment. Any other setup result takes the failure path.
 */
package adapters;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.account.ui.LoadingEvent;
import app.account.ui.PurchaseManagerFragment;
import app.account.ui.PurchaseQueryCallback;
import meldero.com.habitcontrol.R;

/**
 * Billing connection of the Link purchase pane (kind 18): once connected, the owned one-time
 * purchases are queried and handed to PurchaseQueryCallback; a failed connection ends loading with
 * "failed to get purchase".
 */
public final class OwnedPurchasesLoader implements BillingClientStateListener, PurchasesResponseListener {
    public final PurchaseManagerFragment fragment;
    public final int kind;

    public OwnedPurchasesLoader(PurchaseManagerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult result) {
        // The client is read from the fragment when setup finishes, so a null client takes the
        // failure path instead of querying.
        BillingClient client = fragment.purchaseLoader;
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && client != null) {
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), this);
        } else {
            failed();
        }
    }

    /**
     * A later disconnect does nothing here, and no reconnect is tried.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult result, @NonNull List<Purchase> purchases) {
        // Each response builds a fresh PurchaseQueryCallback bound to the stored fragment.
        new PurchaseQueryCallback(fragment).onPurchasesQueried(purchases);
    }

    private void failed() {
        // Loading is ended before the toast, so the spinner stops even when the fragment is
        // detached and the toast is skipped.
        EventBus.getDefault().post(new LoadingEvent(false));
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.failed_to_get_purchase, Toast.LENGTH_SHORT).show();
        }
    }
}

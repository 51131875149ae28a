package callbacks;

import android.view.MenuItem;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

/**
 * Listeners of the main screen that do nothing: kind 5 takes the purchase updates of the main
 * screen's billing client (purchases are queried at start instead), kind 6 a reselected bottom tab.
 */
public final class ConsentCallback implements PurchasesUpdatedListener,
        BottomNavigationView.OnNavigationItemReselectedListener {

    public final int kind;

    public ConsentCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
    }

    @Override
    public void onNavigationItemReselected(MenuItem item) {
    }
}

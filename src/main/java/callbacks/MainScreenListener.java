package callbacks;

import android.view.MenuItem;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.events.TabReselectedEvent;

/**
 * Listeners of the main screen. Kind 5 takes the purchase updates of the main
 * screen's billing client (purchases are queried at start instead). Kind 6, a reselected bottom tab,
 * tells the shown tab (TabReselectedEvent): the community feed scrolls back to its top.
 */
public final class MainScreenListener implements PurchasesUpdatedListener,
        BottomNavigationView.OnNavigationItemReselectedListener {

    public final int kind;

    public MainScreenListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
    }

    @Override
    public void onNavigationItemReselected(MenuItem item) {
        EventBus.getDefault().post(new TabReselectedEvent());
    }
}

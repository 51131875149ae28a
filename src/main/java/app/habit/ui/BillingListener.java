/*
 * Serves MainActivity both as its bottom navigation listener and as the receiver of Play Billing
 * purchase queries. A tapped item is matched against BackNavigationCallback.TAB_ITEMS to open a
 * tab. A query that returns owned purchases records the purchased state in preferences and flags
 * the activity. An empty query may instead ask the server for the account's purchases, but only
 * when a username is stored and the p_d timestamp has passed.
 */
package app.habit.ui;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

import android.view.MenuItem;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.account.ui.NavigationTask;

import app.friends.AccountCallback;

import java.util.Iterator;
import java.util.List;

import app.network.ApiClient;

import okhttp3.OkHttpClient;

import meldero.com.habitcontrol.ui.activities.main.MainActivity;

import common.PrefsStore;

public final class BillingListener implements BottomNavigationView.OnNavigationItemSelectedListener, PurchasesResponseListener {
    public final MainActivity activity;

    public BillingListener(MainActivity activity) {
        this.activity = activity;
    }

    /** A bottom navigation tap shows that item's tab, numbered 1 to 5 as NavigationTask takes them. */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // An id not found in TAB_ITEMS opens nothing, yet the tap is still reported as handled.
        for (int i = 0; i < BackNavigationCallback.TAB_ITEMS.length; i++) {
            if (BackNavigationCallback.TAB_ITEMS[i] == item.getItemId()) {
                new NavigationTask(activity, i + 1, 2).invoke();
            }
        }
        return true;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List purchases) {
        Intrinsics.checkNotNullParameter(purchases, "purchases");
        if (!purchases.isEmpty()) {
            Iterator<Purchase> it = purchases.iterator();
            while (it.hasNext()) {
                Purchase purchase = it.next();
                // State 1 is Purchase.PurchaseState.PURCHASED, so pending purchases and purchases
                // with empty tokens are ignored.
                if (purchase.getPurchaseState() == 1 && purchase.getPurchaseToken().length() > 0) {
                    activity.pollfishDisabled = true;
                    SharedPreferences.Editor editor = PrefsStore.habitsPrefs.edit();
                    editor.putBoolean("pu", true).putBoolean("d", true);
                    editor.apply();
                }
            }
            return;
        }
        activity.activityTracker.getClass();
        SharedPreferences prefs = PrefsStore.habitsPrefs;
        // Both the "null" default and an empty string count as no stored username.
        if (!Intrinsics.areEqual(prefs.getString("un", "null"), "null") && !Intrinsics.areEqual(prefs.getString("un", "null"), "")) {
            long longValue = prefs.getLong("p_d", 0L);
            // A missing p_d reads as 0, which is always in the past, so a first check with no
            // stored time always sends the request.
            if (longValue < System.currentTimeMillis()) {
                String urlText = "/accounts/purchases/";
                OkHttpClient sClient = ApiClient.client;
                String string = "MainActivity";
                ApiClient.request(urlText, string, new AccountCallback(14), new AccountCallback(15), true);
            }
        }
    }
}

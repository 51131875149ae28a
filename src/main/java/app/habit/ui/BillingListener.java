package app.habit.ui;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;

import app.friends.AccountCallback;

import java.util.Iterator;
import java.util.List;

import app.network.ApiClient;

import okhttp3.OkHttpClient;

import meldero.com.habitcontrol.ui.activities.main.MainActivity;

import common.PrefsStore;

public final class BillingListener implements s5.g_2, d3.l_2 {
    public final MainActivity activity;

    public BillingListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(List purchases) {
        Intrinsics.checkNotNullParameter(purchases, "purchases");
        if (!purchases.isEmpty()) {
            Iterator<Purchase> it = purchases.iterator();
            while (it.hasNext()) {
                Purchase purchase = it.next();
                if (purchase.a() == 1 && purchase.b().length() > 0) {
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
        if (!Intrinsics.areEqual(prefs.getString("un", "null"), "null") && !Intrinsics.areEqual(prefs.getString("un", "null"), "")) {
            long longValue = prefs.getLong("p_d", 0L);
            if (longValue < System.currentTimeMillis()) {
                String urlText = "/accounts/purchases/";
                OkHttpClient sClient = ApiClient.client;
                String string = "MainActivity";
                ApiClient.request(urlText, string, new AccountCallback(14), new AccountCallback(15), true);
            }
        }
    }
}

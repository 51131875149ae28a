/*
 * Serves as both the end-of-animation callback and the purchase-query listener for a
 * PurchaseManagerFragment. When the animation ends, call waits 50 ms and then runs
 * PurchaseAnimationAction kind 2. onPurchasesQueried collects the raw JSON of each purchase in
 * state 1 with a non-empty token and posts the array to the main thread as ThunkTask 12. An empty
 * purchase list instead posts SessionEndedEvent and queues the failed-to-get-purchase status.
 */
package app.account.ui;

import analytics.Analytics;
import android.animation.Animator;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.daimajia.androidanimations.library.YoYo;

import app.color.PurchaseCallback;

import app.events.SessionEndedEvent;

import app.friends.ThunkTask;

import common.DateTimeUtilsKt;

import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class PurchaseQueryCallback implements YoYo.AnimatorCallback, PurchaseCallback {
    /**
     * Target fragment for both callbacks and for every task they post.
     */
    public final PurchaseManagerFragment owner;

    public PurchaseQueryCallback(PurchaseManagerFragment purchaseManagerFragment) {
        this.owner = purchaseManagerFragment;
    }

    @Override
    public void onPurchasesQueried(List purchases) {
        Intrinsics.checkNotNullParameter(purchases, "purchases");
        JSONArray jSONArray = new JSONArray();

        PurchaseManagerFragment purchaseManagerFragment = this.owner;
        // An empty list and a list with no qualifying purchases differ: the latter still posts
        // ThunkTask 12, with an empty array.
        if (!purchases.isEmpty()) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                // State 1 is the billing library's PURCHASED value, so pending and unspecified
                // purchases are left out.
                if (purchase.getPurchaseState() == 1) {
                    String token = purchase.getPurchaseToken();
                    Intrinsics.checkNotNullExpressionValue(token, "getPurchaseToken(...)");
                    if (token.length() > 0) {
                        try {
                            // A purchase whose original JSON fails to parse is recorded and
                            // skipped, and the others are still sent.
                            jSONArray.put(new JSONObject(purchase.getOriginalJson()));
                        } catch (Exception e) {
                            Analytics reporter = Analytics.getInstance();
                            reporter.recordException(e);
                            e.printStackTrace();
                        }
                    }
                }
            }
            DateTimeUtilsKt.postOnMainThread(new ThunkTask(12, purchaseManagerFragment, jSONArray));
        } else {
            EventBus.getDefault().post(new SessionEndedEvent());
            Calendar calendar = DateTimeUtilsKt.calendar;
            Log.d("rowan", "Showing toast....");
            // The status message is queued for the main thread as PurchaseAnimationAction kind 1.
            DateTimeUtilsKt.postOnMainThread(new PurchaseAnimationAction(purchaseManagerFragment, 1));
        }

    }

    @Override
    public void call(Animator animator) {

        // The animator argument is not used; the 50 ms delay runs from the moment the text's
        // fade-out ends.
        DateTimeUtilsKt.postDelayed(50, new PurchaseAnimationAction(owner, 2));
    }
}

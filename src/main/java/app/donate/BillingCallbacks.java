/*
 * Receives Play Billing results for DonateActivity and turns them into activity state, stored
 * flags and user messages. A successful product query fills activity.productList, which
 * BuyClickListener later indexes to launch a purchase. Purchase queries and purchase updates both
 * handle completed purchases the same way. They mark the activity as donated and write true under
 * the "d" and "pu" keys. For pending purchases they disable the donate button and post a
 * DonationStatusAction toast on the main thread. Fresh purchases are acknowledged through
 * activity.billingClient, which must be non-null when an update arrives.
 */
package app.donate;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.QueryProductDetailsResult;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.PurchasesResponseListener;
import app.data.ActionHandler;
import app.friends.ThunkTask;

import com.google.android.material.snackbar.Snackbar;

import app.callback.ResultCallback;

import common.DateTimeUtilsKt;
import common.PrefsStore;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.donate.DonateActivity;

public final class BillingCallbacks implements PurchasesUpdatedListener, PurchasesResponseListener, ProductDetailsResponseListener {

    /**
     * Shared by all three callbacks, which read and write its public fields directly, such as
     * productList, donateButton and billingClient.
     */
    public final DonateActivity activity;

    public BillingCallbacks(DonateActivity activity) {
        this.activity = activity;
    }

    /**
     * Response code 0 is OK in Play Billing. On any other code the previous productList is kept
     * and only a short toast appears. queryProductDetailsResult is not null-checked, so it must be
     * present on success.
     */
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        int fake = DonateActivity.sharedFlag;
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        DonateActivity activity = this.activity;
        if (responseCode == 0) {
            activity.productList = queryProductDetailsResult.getProductDetailsList();
        } else {
            Toast.makeText(activity, R.string.check_network_connection, 0).show();
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        int fake = DonateActivity.sharedFlag;
        Intrinsics.checkNotNullParameter(list, "purchases");
        boolean empty = list.isEmpty();
        DonateActivity donateActivity = this.activity;
        if (!empty) {
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                Purchase purchase = (Purchase) it2.next();
                if (purchase.getPurchaseState() == 1) {
                    String purchaseToken = purchase.getPurchaseToken();
                    Intrinsics.checkNotNullExpressionValue(purchaseToken, "getPurchaseToken(...)");
                    if (purchaseToken.length() > 0) {
                        // The order id is only logged, and an empty id is logged as null.
                        String optString = purchase.getOrderId();
                        if (TextUtils.isEmpty(optString)) {
                            optString = null;
                        }
                        Log.d("Robin", "getExistingPurchases: " + optString);
                        donateActivity.setDonated(true);
                        PrefsStore.putBoolean2("d", "com.meldero.habits", true);
                        PrefsStore.putBoolean2("pu", "com.meldero.habits", true);
                    }
                }

                if (purchase.getPurchaseState() == 2) {
                    TextView textView = donateActivity.donateButton;
                    Intrinsics.checkNotNull(textView);
                    textView.setText(R.string.donation_processing);
                    View view = donateActivity.donateButton;
                    Intrinsics.checkNotNull(view);
                    view.setEnabled(false);
                    // Mode 1 selects the still-processing message for the toast run on the main
                    // thread.
                    DateTimeUtilsKt.postOnMainThread(new DonationStatusAction(donateActivity, 1));
                }
            }
        } else {
            donateActivity.setDonated(false);
            PrefsStore.putBoolean2("pu", "com.meldero.habits", false);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        int fake = DonateActivity.sharedFlag;
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        DonateActivity activity = this.activity;
        if (responseCode == 0 && list != null && !list.isEmpty()) {
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                Purchase purchase = (Purchase) it2.next();
                // A purchase that is already acknowledged is skipped without changing donation
                // state.
                if (purchase.getPurchaseState() == 1) {
                    if (!purchase.isAcknowledged()) {
                        String token = purchase.getPurchaseToken();
                        if (token != null) {
                            AcknowledgePurchaseParams handlerOptions = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                            BillingClient actionHandler = activity.billingClient;
                            Intrinsics.checkNotNull(actionHandler);
                            // Acknowledging tells the store the purchase was received;
                            // ResultCallback(29) receives the outcome.
                            actionHandler.acknowledgePurchase(handlerOptions, new ResultCallback(29));
                            Toast.makeText(activity, activity.getText(R.string.thanks_for_donating) + " :)",
                                    Toast.LENGTH_LONG).show();
                            // The link-to-account snackbar appears only when the stored "un"
                            // string is not empty. Its Yes action runs ThunkTask 14 with the
                            // activity and the snackbar.
                            if (!PrefsStore.getString("un", "", "com.meldero.habits").equalsIgnoreCase("")) {
                                notice.NoticeSnackbar snackbar = new notice.NoticeSnackbar(activity.sceneRoot, R.string.link_purchase_to_account, Snackbar.LENGTH_INDEFINITE);
                                String string = activity.getString(R.string.yes);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                snackbar.setAction(string, new ThunkTask(14, activity, snackbar));
                                snackbar.show();
                            }
                            activity.setDonated(true);
                            PrefsStore.putBoolean2("d", "com.meldero.habits", true);
                            PrefsStore.putBoolean2("pu", "com.meldero.habits", true);
                            // Returning ends the loop, so purchases after the first newly
                            // acknowledged one in the list are not looked at.
                            return;
                        } else {
                            // A purchased item without a token ends the callback with this
                            // exception.
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                    } else {
                        continue;
                    }
                } else if (purchase.getPurchaseState() == 2) {
                    TextView textView = activity.donateButton;
                    Intrinsics.checkNotNull(textView);
                    textView.setText(R.string.donation_processing);
                    View view = activity.donateButton;
                    Intrinsics.checkNotNull(view);
                    view.setEnabled(false);
                    // Mode 0 selects the success-processing toast message.
                    DateTimeUtilsKt.postOnMainThread(new DonationStatusAction(activity, 0));
                }
            }
        } else if (responseCode == -1) {
            Toast.makeText(activity, R.string.restoring_billing_service, 0).show();
            BillingClient actionHandler = activity.billingClient;
            Intrinsics.checkNotNull(actionHandler);
            actionHandler.startConnection(new ActionHandler(activity, 19));
        } else if (responseCode == 6) {
            Toast.makeText(activity, R.string.something_went_wrong, 0).show();
        } else if (responseCode != 1) {
            if (responseCode != 2) {
                Toast.makeText(activity, activity.getString(R.string.error) + " " + billingResult, 0).show();
            } else {
                Toast.makeText(activity, R.string.service_unavailable, 0).show();
            }
        }
    }
}

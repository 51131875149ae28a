/*
 * Handles clicks on the donation screen, with index picking the action. Index 0 sets every item's
 * expanded flag at once, and any other value starts a purchase. The purchase path takes the
 * product at the seek bar's current progress from activity.productList and launches the Play
 * Billing flow. That list is filled by BillingCallbacks.onProductDetailsResponse, and the flow's
 * result arrives in BillingCallbacks.onPurchasesUpdated.
 */
package app.donate;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.android.billingclient.api.BillingClient;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams;
import com.android.billingclient.api.ProductDetails;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import meldero.com.habitcontrol.ui.activities.donate.DonateActivity;

public final class BuyClickListener implements View.OnClickListener {

    public final DonateActivity activity;
    /**
     * 0 selects the expand-all toggle; any other value selects the purchase action.
     */
    public final int index;

    public BuyClickListener(DonateActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                DonateActivity donateActivity = this.activity;
                int size = donateActivity.donateItems.size();
                int i = 0;
                // Every item gets the current allSelected value before it is flipped. With
                // allSelected false, a click collapses all items and sets it to true, and the next
                // click expands all of them.
                while (i < size) {
                    ((DonateViewHolder) donateActivity.donateItems.get(i)).expanded = donateActivity.allSelected;
                    // updateItem redraws row i after its flag changes.
                    donateActivity.updateItem(i);
                    i += 1;
                }
                donateActivity.allSelected = !donateActivity.allSelected;
                return;

            default:
                DonateActivity donateActivity2 = this.activity;

                int fake = DonateActivity.sharedFlag;

                ProductDetailsParams.Builder paramsHolder = ProductDetailsParams.newBuilder();

                List productDetails = donateActivity2.productList;
                // productList stays null until a successful product query has arrived, and this
                // check then throws NullPointerException.
                Intrinsics.checkNotNull(productDetails);

                ProgressBar progressBar = donateActivity2.seekBar;
                Intrinsics.checkNotNull(progressBar);

                // Seek bar progress is used directly as a list index, so progress 2 buys the third
                // product, and progress must stay below the list size.
                ProductDetails skuDetailsHolder = (ProductDetails) productDetails.get(progressBar.getProgress());
                paramsHolder.setProductDetails(skuDetailsHolder);

                // Play Billing takes a list of product params, and this flow buys exactly one
                // product.
                List list = Collections.singletonList(paramsHolder.build());
                ArrayList arrayList = new ArrayList(list);

                boolean empty = arrayList.isEmpty();
                if (empty)
                    throw new IllegalArgumentException("Details of the products must be provided.");

                int size2 = arrayList.size();
                int i2 = 0;
                while (i2 < size2) {
                    Object obj = arrayList.get(i2);
                    i2++;
                    if (((ProductDetailsParams) obj) == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                }

                BillingFlowParams.Builder newBuilder = BillingFlowParams.newBuilder();

                boolean l = (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) ? false : true;
                boolean isEmpty = TextUtils.isEmpty(null);
                if (l && !isEmpty) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }

                newBuilder.setProductDetailsParamsList(arrayList);

                BillingClient actionHandler = donateActivity2.billingClient;
                Intrinsics.checkNotNull(actionHandler);
                // Only the non-nullness of the returned BillingResult is checked here; the
                // purchase outcome reaches BillingCallbacks.onPurchasesUpdated.
                Intrinsics.checkNotNullExpressionValue(actionHandler.launchBillingFlow(donateActivity2, newBuilder.build()), "launchBillingFlow(...)");
        }
    }
}

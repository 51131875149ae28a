package app.donate;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.emoji2.text.TaggedHolder;

import com.google.android.gms.internal.play_billing.zzbj;
import com.google.android.gms.internal.play_billing.zzbw;

import app.collect.ListUtils;
import app.color.ActionHandler;
import app.color.AdLoader;
import app.color.CommunityDismissListener;
import app.color.SkuDetailsHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import meldero.com.habitcontrol.ui.activities.donate.DonateActivity;

/**
 * Index 0 toggles every donation option. Any other index starts a purchase for the amount chosen
 * on the progress bar.
 */
public final class BuyClickListener implements View.OnClickListener {

    public final DonateActivity activity;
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
                // Each holder takes the current allSelected value, and then the flag flips.
                // Successive clicks therefore alternate between selecting and clearing all.
                while (i < size) {
                    ((DonateViewHolder) donateActivity.donateItems.get(i)).expanded = donateActivity.allSelected;
                    donateActivity.updateItem(i);
                    i += 1;
                }
                donateActivity.allSelected = !donateActivity.allSelected;
                return;

            default:
                DonateActivity donateActivity2 = this.activity;

                int fake = DonateActivity.sharedFlag;

                TaggedHolder paramsHolder = new TaggedHolder(10, false);

                List productDetails = donateActivity2.productDetails;
                Intrinsics.checkNotNull(productDetails);

                ProgressBar progressBar = donateActivity2.amountBar;
                Intrinsics.checkNotNull(progressBar);

                // The bar's progress is used as an index into productDetails. The list must
                // already be loaded and the index in range, or this throws.
                SkuDetailsHolder skuDetailsHolder = (SkuDetailsHolder) productDetails.get(progressBar.getProgress());
                paramsHolder.payload = skuDetailsHolder;

                // An offer token is attached only when offer details exist and carry a token.
                if (skuDetailsHolder.getOfferDetails() != null) {
                    skuDetailsHolder.getOfferDetails().getClass();
                    String oldToken = skuDetailsHolder.getOfferDetails().offerToken;
                    if (oldToken != null) {
                        paramsHolder.extra = oldToken;
                    }
                }

                zzbj.zzc((SkuDetailsHolder) paramsHolder.payload, "ProductDetails is required for constructing ProductDetailsParams.");

                List list = ListUtils.listOf(new AdLoader(paramsHolder));
                ArrayList arrayList = new ArrayList(list);

                // A purchase needs at least one product and no null entries. Here the list always
                // holds exactly one.
                boolean empty = arrayList.isEmpty();
                if (empty)
                    throw new IllegalArgumentException("Details of the products must be provided.");

                int size2 = arrayList.size();
                int i2 = 0;
                while (i2 < size2) {
                    Object obj = arrayList.get(i2);
                    i2++;
                    if (((AdLoader) obj) == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                }

                CommunityDismissListener newBuilder = new CommunityDismissListener();

                // True only when the first product's JSON has a non-empty packageName.
                newBuilder.hasPackageName = !empty && !((AdLoader) arrayList.get(0)).productDetails.json.optString("packageName").isEmpty();

                // Both values are null, so l is false and this check never throws.
                boolean l = (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) ? false : true;
                boolean isEmpty = TextUtils.isEmpty(null);
                if (l && !isEmpty) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }

                // The update params and extras start fresh on every click.
                newBuilder.updateParams = new app.common.Mapper(15);
                newBuilder.extras = new ArrayList();
                newBuilder.productParamsList = zzbw.zzj(arrayList);

                ActionHandler actionHandler = donateActivity2.billingClient;
                Intrinsics.checkNotNull(actionHandler);
                // The result is only null-checked here.
                Intrinsics.checkNotNullExpressionValue(actionHandler.launchBillingFlow(donateActivity2, newBuilder), "launchBillingFlow(...)");
        }
    }
}

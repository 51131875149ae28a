/*
 * Sends seek bar events to one of three behaviours chosen by kind, casting target to the type that
 * kind expects. Kind 0 resizes a widget preview's text, kind 1 shows the price of the donation
 * product at the bar's position, and any other kind drives a SeekBarPreference. For preferences,
 * touch start and stop toggle a tracking flag that onProgressChanged reads when choosing between
 * updating the label and storing the value.
 */
package app.ui.actions;

import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.SeekBarPreference;

import common.DateTimeUtilsKt;

import com.android.billingclient.api.ProductDetails;
import androidx.preference.SeekBarPreferenceAccess;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import meldero.com.habitcontrol.ui.activities.donate.DonateActivity;
import meldero.com.habitcontrol.widgets.DaysWidgetConfigureActivity;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Picks the branch in every callback; if kind does not match target's runtime type, the first
     * event throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public SeekBarListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private void startTracking(SeekBar seekBar) {
    }

    private void stopTracking(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.kind) {
            case 0: {
                // Main text size in pixels is progress plus 22, so progress 0 gives 22px and
                // progress 78 gives 100px.
                int textSize = progress + 22;
                DaysWidgetConfigureActivity widgetActivity = (DaysWidgetConfigureActivity) this.target;
                Objects.requireNonNull(widgetActivity.countTextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // The secondary labels are 19% of the main text size
                int labelSize = textSize * 19 / 100;
                // Integer division truncates the label size: 22px main text gives 418/100 = 4px
                // labels, and 100px gives 19px.
                float labelSizePx = labelSize;
                Objects.requireNonNull(widgetActivity.topTextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSizePx);
                Objects.requireNonNull(widgetActivity.bottomTextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSizePx);
                return;
            }

            case 1:
                DonateActivity activity = (DonateActivity) this.target;
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");

                // Begins an automatic transition on the scene root so the visibility changes below
                // animate.
                TransitionManager.beginDelayedTransition(Objects.requireNonNull(activity.sceneRoot), new AutoTransition());
                // A null product list or progress 0 hides the amount and button. Otherwise
                // progress indexes the list directly, so entry 0 is never shown and a position at
                // or past the list size throws IndexOutOfBoundsException.
                if (activity.productList != null && progress != 0) {
                    Objects.requireNonNull(activity.donateButton).setVisibility(View.VISIBLE);
                    Objects.requireNonNull(activity.amountLayout).setVisibility(View.VISIBLE);
                    List<ProductDetails> list = activity.productList;
                    Intrinsics.checkNotNull(list);
                    ProductDetails.OneTimePurchaseOfferDetails priceDetails = list.get(progress).getOneTimePurchaseOfferDetails();
                    Intrinsics.checkNotNull(priceDetails);
                    String formatPrice = priceDetails.getFormattedPrice();
                    Intrinsics.checkNotNullExpressionValue(formatPrice, "getFormattedPrice(...)");
                    Calendar calendar = DateTimeUtilsKt.calendar;
                    Log.d("donate_debug", formatPrice);
                    Objects.requireNonNull(activity.amountText);
                    List<ProductDetails> list2 = activity.productList;
                    Intrinsics.checkNotNull(list2);
                    ProductDetails.OneTimePurchaseOfferDetails selectedDetails = list2.get(progress).getOneTimePurchaseOfferDetails();
                    Intrinsics.checkNotNull(selectedDetails);
                    Objects.requireNonNull(activity.amountText).setText(selectedDetails.getFormattedPrice());
                    return;
                }

                Objects.requireNonNull(activity.donateButton).setVisibility(View.GONE);
                Objects.requireNonNull(activity.amountLayout).setVisibility(View.GONE);
                Objects.requireNonNull(activity.amountText).setText("");

                return;

            default:
                SeekBarPreference preference = (SeekBarPreference) this.target;

                // Only the shown number changes when the change is programmatic, or when the user
                // is dragging a preference that does not update continuously; the stored value
                // then waits for touch release.
                if (!fromUser || (!preference.getUpdatesContinuously() && SeekBarPreferenceAccess.isTrackingTouch(preference))) {
                    // The bar starts at zero, so the minimum is added back: with min 5, progress 3
                    // shows 8.
                    int value = progress + preference.getMin();
                    TextView textView = SeekBarPreferenceAccess.valueText(preference);
                    if (textView != null) {
                        textView.setText(String.valueOf(value));
                    }
                } else {
                    SeekBarPreferenceAccess.syncValue(preference, seekBar);
                }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {

            default:
                // Marks a drag as in progress so onProgressChanged defers storing; kinds 0 and 1
                // ignore touch start.
                SeekBarPreferenceAccess.setTrackingTouch((SeekBarPreference) this.target, true);
            case 0:
            case 1:
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {

            default:
                SeekBarPreference preference = (SeekBarPreference) this.target;

                SeekBarPreferenceAccess.setTrackingTouch(preference, false);
                // Stores a value deferred during the drag: with min 5, stored value 7 and final
                // progress 4, 9 differs from 7 so it syncs.
                if (seekBar.getProgress() + preference.getMin() != preference.getValue()) {
                    SeekBarPreferenceAccess.syncValue(preference, seekBar);
                }
            case 0:
            case 1:
        }

    }
}

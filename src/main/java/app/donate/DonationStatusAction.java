/*
 * Shows a long toast about a pending donation when run, as a Function0 that BillingCallbacks posts
 * to the main thread. Mode 0, used after a purchase update, shows the success-processing message.
 * Any other mode, such as 1 after a purchase query, shows the still-processing message.
 */
package app.donate;

import android.content.Context;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import common.DateTimeUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.donate.DonateActivity;

public final class DonationStatusAction implements Function0 {

    public final DonateActivity activity;
    /**
     * Only 0 is told apart; every other value takes the default branch.
     */
    public final int mode;

    @Override
    public final Object invoke() {
        int i = mode;

        Unit unit = Unit.INSTANCE;
        Context context = this.activity;
        switch (i) {

            case 0:

                int fake = DonateActivity.sharedFlag;
                String string = context.getString(R.string.success_donation_processing);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                DateTimeUtilsKt.showLongToastText(context, string);
                return unit;

            default:

                int fake2 = DonateActivity.sharedFlag;
                String string2 = context.getString(R.string.donation_still_processing);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                DateTimeUtilsKt.showLongToastText(context, string2);
                return unit;
        }

    }

    public DonationStatusAction(DonateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}

/*
 * Runs one of five UI steps on a PurchaseManagerFragment, chosen by kind. Kind 0 fades the verify
 * button, info card and info text out upward, and hands control to a PurchaseQueryCallback when
 * the text's fade ends. Kind 1 shows the failed-to-get-purchase status, and kinds 2 and 3 pass the
 * fragment to h on its helper when one is set. Any other kind reports that no purchase was found.
 * PurchaseQueryCallback posts kinds 1 and 2 of this class, so the steps chain through it.
 */
package app.account.ui;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.account.AccountActivity;

public final class PurchaseAnimationAction implements Function0 {
    public final int kind;
    public final PurchaseManagerFragment owner;

    public PurchaseAnimationAction(PurchaseManagerFragment purchaseManagerFragment, int kind) {
        this.kind = kind;
        this.owner = purchaseManagerFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Techniques techniques = Techniques.FadeOutUp;
                YoYo.with(techniques).duration(400).interpolate(new AccelerateDecelerateInterpolator()).playOn(this.owner.verifyButton);
                YoYo.with(techniques).duration(400).interpolate(new AccelerateDecelerateInterpolator()).playOn(this.owner.infoCard);
                // Only the text's animation carries the end callback, so the follow-up runs once
                // rather than three times; all three animations share the 400 ms duration and
                // interpolator, so they finish together.
                YoYo.with(techniques).duration(400).interpolate(new AccelerateDecelerateInterpolator()).onEnd(new PurchaseQueryCallback(this.owner)).playOn(this.owner.infoTextView);
                break;
            case 1:
                this.owner.showStatus(R.string.failed_to_get_purchase);
                break;
            case 2:
                PurchaseManagerFragment purchaseManagerFragment = this.owner;

                ClickHandler handler = purchaseManagerFragment.helper;
                // A missing helper is skipped without error, and kinds 2 and 3 behave the same.
                if (handler != null) {
                    ((AccountActivity) handler).h(purchaseManagerFragment);
                    break;
                }
                break;
            case 3:
                PurchaseManagerFragment purchaseManagerFragment2 = this.owner;

                ClickHandler handler2 = purchaseManagerFragment2.helper;
                if (handler2 != null) {
                    ((AccountActivity) handler2).h(purchaseManagerFragment2);
                    break;
                }
                break;
            default:
                // The text and card fade in over 200 ms with the not-found message while the
                // button is removed.
                YoYo.with(Techniques.FadeIn).duration(200).playOn(this.owner.infoTextView);
                YoYo.with(Techniques.FadeIn).duration(200).playOn(this.owner.infoCard);

                Intrinsics.checkNotNull(this.owner.infoTextView);
                this.owner.infoTextView.setText(R.string.cannot_find_purchase);

                Intrinsics.checkNotNull(this.owner.verifyButton);
                // GONE, so the button also stops taking layout space.
                this.owner.verifyButton.setVisibility(View.GONE);
                YoYo.with(Techniques.FadeOut).duration(200).playOn(this.owner.verifyButton);
                break;
        }
        return Unit.INSTANCE;
    }
}

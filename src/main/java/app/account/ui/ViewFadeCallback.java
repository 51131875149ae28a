/*
 * Animation-end callback for the password-change screen, with kind choosing the follow-up. Kind 0
 * resets the three password fields and the change button to full opacity, the same as
 * ConnectionErrorAction kind 0. Any other kind passes the fragment to h on its controller when one
 * is set.
 */
package app.account.ui;

import android.animation.Animator;

import com.daimajia.androidanimations.library.YoYo;

import kotlin.jvm.internal.Intrinsics;

import meldero.com.habitcontrol.ui.activities.account.AccountActivity;

public final class ViewFadeCallback implements YoYo.AnimatorCallback {
    public final int kind;
    public final ChangePasswordFragment owner;

    public ViewFadeCallback(ChangePasswordFragment changePasswordFragment, int kind) {
        this.kind = kind;
        this.owner = changePasswordFragment;
    }

    @Override
    public final void call(Animator animator) {
        switch (this.kind) {
            case 0:
                ChangePasswordFragment changePasswordFragment = this.owner;

                // Every field must be non-null when the animation ends, or checkNotNull throws
                // inside the animator callback.
                Intrinsics.checkNotNull(changePasswordFragment.currentPasswordEdit);
                changePasswordFragment.currentPasswordEdit.setAlpha(1);

                Intrinsics.checkNotNull(changePasswordFragment.newPasswordEdit);
                changePasswordFragment.newPasswordEdit.setAlpha(1);

                Intrinsics.checkNotNull(changePasswordFragment.confirmPasswordEdit);
                changePasswordFragment.confirmPasswordEdit.setAlpha(1);

                Intrinsics.checkNotNull(changePasswordFragment.changePassButton);
                changePasswordFragment.changePassButton.setAlpha(1);
                return;
            default:
                ChangePasswordFragment changePasswordFragment2 = this.owner;

                ClickHandler handler = changePasswordFragment2.controller;
                // A missing controller is ignored instead of throwing, but a controller that is
                // not an AccountActivity still throws ClassCastException.
                if (handler != null) {
                    ((AccountActivity) handler).h(changePasswordFragment2);
                    return;
                }
                return;
        }
    }
}

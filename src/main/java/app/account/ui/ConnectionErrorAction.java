/*
 * Holds one of two no-argument UI steps for the password-change screen. The kind given at
 * construction picks the step, invoke runs it, and it always returns Unit. Kind 0 brings the three
 * password fields and the change button back to full opacity. Any other kind shows a short
 * connection-failure toast, re-enables the button and relabels it, then posts LoadingEvent(false)
 * so subscribers can stop showing progress. The views are touched directly, so this must run on
 * the main thread; ResponseAction arranges that by posting it there.
 */
package app.account.ui;

import android.widget.Toast;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import meldero.com.habitcontrol.R;

import org.greenrobot.eventbus.EventBus;

public final class ConnectionErrorAction implements Function0 {
    public final int kind;
    public final ChangePasswordFragment owner;

    public ConnectionErrorAction(ChangePasswordFragment changePasswordFragment, int kind) {
        this.kind = kind;
        this.owner = changePasswordFragment;
    }

    @Override
    public final Object invoke() {
        // Every kind other than 0 takes the error branch, not only 1.
        switch (this.kind) {
            case 0:
                ChangePasswordFragment changePasswordFragment = this.owner;

                // Each checkNotNull throws NullPointerException when its view field is null, so
                // all four views must exist when kind 0 runs.
                Intrinsics.checkNotNull(changePasswordFragment.currentPasswordEdit);
                changePasswordFragment.currentPasswordEdit.setAlpha(1);

                Intrinsics.checkNotNull(changePasswordFragment.newPasswordEdit);
                changePasswordFragment.newPasswordEdit.setAlpha(1);

                Intrinsics.checkNotNull(changePasswordFragment.confirmPasswordEdit);
                changePasswordFragment.confirmPasswordEdit.setAlpha(1);

                Intrinsics.checkNotNull(changePasswordFragment.changePassButton);
                changePasswordFragment.changePassButton.setAlpha(1);
                break;
            default:
                ChangePasswordFragment changePasswordFragment2 = this.owner;

                // The toast needs the fragment's activity as its context, so this branch should
                // run while the fragment is attached.
                Toast.makeText(changePasswordFragment2.getActivity(), R.string.cannot_connect_to_the_server, Toast.LENGTH_SHORT).show();
                Intrinsics.checkNotNull(changePasswordFragment2.changePassButton);
                changePasswordFragment2.changePassButton.setEnabled(true);

                Intrinsics.checkNotNull(changePasswordFragment2.changePassButton);
                changePasswordFragment2.changePassButton.setText(R.string.try_again);
                EventBus.getDefault().post(new LoadingEvent(false));
                break;
        }
        return Unit.INSTANCE;
    }
}

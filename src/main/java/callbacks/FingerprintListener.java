package callbacks;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;
import com.github.ajalt.reprint.core.AuthenticationListener;
import com.mattprecious.swirl.SwirlView;

import org.greenrobot.eventbus.EventBus;

import app.events.UnlockedEvent;
import app.habit.ui.PasswordFragment;

/**
 * The lock screen's fingerprint listener (kind 22): a recognised finger unlocks the app, a failure
 * shows its message and the error state while the passcode stays usable.
 */
public final class FingerprintListener implements AuthenticationListener {

    public final PasswordFragment fragment;
    public final int kind;

    public FingerprintListener(PasswordFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSuccess(int moduleTag) {
        if (fragment.binding == null) return;
        ((SwirlView) fragment.binding.swirlView).setState(SwirlView.State.OFF, true);
        InputMethodManager imm = (InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(((android.view.View) fragment.binding.root).getWindowToken(), 0);
        EventBus.getDefault().post(new UnlockedEvent());
    }

    @Override
    public void onFailure(AuthenticationFailureReason failureReason, boolean fatal, CharSequence errorMessage,
                          int moduleTag, int errorCode) {
        showError(failureReason.ordinal(), errorMessage);
    }

    /** Shows the failure: its message in place of the passcode prompt and the swirl's error state. */
    public void showError(int code, CharSequence message) {
        if (fragment.binding == null) return;
        if (message != null) {
            ((TextView) fragment.binding.passwordText).setText(message);
        }
        ((SwirlView) fragment.binding.swirlView).setState(SwirlView.State.ERROR, true);
    }
}

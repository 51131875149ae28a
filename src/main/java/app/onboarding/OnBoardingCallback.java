/*
 * Routes each server result by kind. Kinds 0, 1, 2 and 6 cast the result to an OkHttp Response and
 * post it to OnBoardingResponseAction. Kind 3 hands the raw result to DispatchRunnable. Every
 * other kind runs UI work on the activity's thread and ignores the result.
 */
package app.onboarding;

import android.widget.Toast;

import app.background.tasks.ActionRunnable;
import app.background.tasks.DispatchRunnable;
import common.DateTimeUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.onBoarding.OnBoardingActivity;
import okhttp3.Response;

/**
 * Server callbacks of the sign-in screen, run on the main thread: 0 reset password, 1 forgot user
 * name, 2 sign up, 6 resend verification (OnBoardingResponseAction 0, 1, 2, else); 3 sign-in answer
 * (DispatchRunnable 12); 4 sign-in connection failure (ActionRunnable 13); 5 and 7 other connection
 * failures (toast, buttons back on).
 */
public final class OnBoardingCallback implements Function1<Object, Object> {
    public final OnBoardingActivity activity;
    public final int kind;

    public OnBoardingCallback(OnBoardingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        switch (kind) {
            case 0: case 1: case 2: case 6:
                // Kind 6 becomes response kind 3, while 0, 1 and 2 keep their numbers. For
                // example, a resend-verification answer reaches OnBoardingResponseAction as 3.
                DateTimeUtilsKt.postOnMainThread(new OnBoardingResponseAction((Response) result, activity, kind == 6 ? 3 : kind));
                break;
            case 3:
                // The result is passed as a plain Object, with no cast here.
                activity.runOnUiThread(new DispatchRunnable(12, result, activity));
                break;
            case 4:
                activity.runOnUiThread(new ActionRunnable(activity, 13));
                break;
            // Every kind not listed, such as 5 or 7, lands here. The submit button then reads Try
            // again, and it and the two other buttons are enabled for another try.
            default:
                activity.runOnUiThread(() -> {
                    Toast.makeText(activity, R.string.cannot_connect_to_the_server, Toast.LENGTH_SHORT).show();
                    activity.binding.submitButton.setText(R.string.try_again);
                    activity.binding.submitButton.setEnabled(true);
                    activity.binding.resetPasswordButton.setEnabled(true);
                    activity.binding.usernameButton.setEnabled(true);
                });
        }
        // Every kind returns Unit, so callers cannot tell which branch ran.
        return Unit.INSTANCE;
    }
}

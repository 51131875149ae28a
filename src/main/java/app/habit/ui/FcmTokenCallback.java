/*
 * Stores a token in the shared habit preferences under "ftoken" once an okhttp Response arrives
 * with code 200. The constructor fixes the token and an int that picks the switch branch in
 * invoke, and the response comes in as the single argument of invoke.
 */
package app.habit.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import okhttp3.Response;

import meldero.com.habitcontrol.ui.activities.onBoarding.OnBoardingActivity;
import common.PrefsStore;

/**
 * Both branches behave the same: the token is stored under "ftoken" only for a 200 response, so
 * any other code keeps the previously stored token. The result is always Unit.INSTANCE.
 */
public final class FcmTokenCallback implements Function1 {
    /**
     * Picks the branch in invoke: 0 takes the first case and every other value takes the default
     * case.
     */
    public final int adType;
    public final String token;


    public FcmTokenCallback(String token, int number) {
        this.adType = number;
        this.token = token;
    }

    @Override
    public final Object invoke(Object value) {
        switch (adType) {
            case 0: {
                Unit unit = Unit.INSTANCE;
                String token = this.token;
                // The argument must be an okhttp3.Response, or the cast throws ClassCastException
                // before the null check; a null argument passes the cast and then fails
                // checkNotNullParameter.
                Response response = (Response) value;
                Intrinsics.checkNotNullParameter(response, "it");
                if (response.code() == 200) {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so a later read of "ftoken" sees the new token right away.
                    PrefsStore.habitsPrefs
                            .edit()
                            .putString("ftoken", token)
                            .apply();
                }
                return unit;
            }
            default: {
                Unit unit = Unit.INSTANCE;
                String token = this.token;
                Response response = (Response) value;
                int currentPage = OnBoardingActivity.currentPage;
                Intrinsics.checkNotNullParameter(response, "it");
                if (response.code() == 200) {
                    PrefsStore.habitsPrefs
                            .edit()
                            .putString("ftoken", token)
                            .apply();
                }
                return unit;
            }
        }

    }

}

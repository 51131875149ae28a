package app.habit.ui;

import okhttp3.Response;

import meldero.com.habitcontrol.ui.activities.onBoarding.OnBoardingActivity;
import common.PrefsStore;

/**
 * Both branches behave the same: the token is stored under "ftoken" only for a 200 response, so
 * any other code keeps the previously stored token. The result is always ca.l_2.a.
 */
public final class FcmTokenCallback implements oa.l_2 {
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
                ca.l_2 unit = ca.l_2.a;
                String token = this.token;
                Response response = (Response) value;
                pa.i.e(response, "it");
                if (response.code() == 200) {
                    PrefsStore.habitsPrefs
                            .edit()
                            .putString("ftoken", token)
                            .apply();
                }
                return unit;
            }
            default: {
                ca.l_2 unit = ca.l_2.a;
                String token = this.token;
                Response response = (Response) value;
                int currentPage = OnBoardingActivity.currentPage;
                pa.i.e(response, "it");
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

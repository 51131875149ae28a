/*
 * When Pollfish reports a completed survey, sets the preference flag "d" with its expiry "p_d" and
 * shows a long toast asking for an app restart. NotificationSetup.updateSurveyFlag later sets "d"
 * back to false once that expiry has passed.
 */
package app.habit.ui;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

import com.pollfish.callback.PollfishSurveyCompletedListener;
import com.pollfish.callback.SurveyInfo;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.main.MainActivity;
import common.DateTimeUtilsKt;
import common.PrefsStore;

public final class SurveyCompletedListener implements PollfishSurveyCompletedListener {
    public final MainActivity activity;

    public SurveyCompletedListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The expiry offset 432000000 ms equals 5 × 24 × 3600 × 1000, that is, five days.
     */
    @Override
    public final void onPollfishSurveyCompleted(SurveyInfo surveyInfo) {
        Intrinsics.checkNotNullParameter(surveyInfo, "surveyInfo");
        SharedPreferences habitsPrefs = PrefsStore.habitsPrefs;
        // Sets the flag and stores its expiry five days from now.
        PrefsStore.habitsPrefs
                .edit()
                .putBoolean("d", true)
                .putLong("p_d", System.currentTimeMillis() + 432000000).apply();
        // The toast comes after apply(), which updates the in-memory values immediately, while the
        // disk write may still be pending.
        DateTimeUtilsKt.showLongToast(this.activity, R.string.please_restart_app_changes);
    }

}

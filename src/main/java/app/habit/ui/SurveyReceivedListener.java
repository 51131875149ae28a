package app.habit.ui;

import analytics.Analytics;
import kotlin.jvm.internal.Ref;
import android.app.Dialog;

import com.pollfish.Pollfish;
import com.pollfish.callback.PollfishSurveyReceivedListener;
import com.pollfish.callback.SurveyInfo;

import callbacks.ContinueClickListener;
import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.main.MainActivity;
import app.forum.DeferredInitTask;
import common.DateTimeUtilsKt;

/**
 * Reacts to a received survey by building the survey dialog, showing it or hiding the panel, and
 * scheduling a burst of follow-up tasks.
 */
public final class SurveyReceivedListener implements PollfishSurveyReceivedListener {

    public final MainActivity activity;
    public final Ref.BooleanRef config;

    public SurveyReceivedListener(Ref.BooleanRef config, MainActivity activity) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final void onPollfishSurveyReceived(SurveyInfo surveyInfo) {
        a7.n_2 dialogBuilder = new a7.n_2(activity);
        dialogBuilder.h(R.string.survey_info);
        dialogBuilder.j(R.string.about_surveys);
        dialogBuilder.i(R.string.continue_text, new ContinueClickListener(config, 1));

        CommunityDismissListener dismissListener = new CommunityDismissListener(config, activity);
        // The "never show again" button is set on the builder's alert params directly.
        h.d_2 alertParams = (h.d_2) dialogBuilder.c;
        alertParams.k = alertParams.a.getText(R.string.never_show_again);
        alertParams.l = dismissListener;
        Dialog dialog = dialogBuilder.c();

        // The dialog is shown only while the activity is resumed; otherwise the Pollfish panel is
        // hidden instead.
        if (activity.isResumed) {
            dialog.show();
        } else {
            try {
                Pollfish.Companion.hide();
            } catch (Exception e) {
                Analytics.getInstance().recordException(e);
            }
        }


        // Schedules twenty runs of the same task, 200 ms apart (delays 0, 200, …, 3800 ms). A
        // failed post is reported and printed, and the loop goes on.
        for (int i = 0; i < 20; i++) {
            int delay = i * 200;
            try {
                DateTimeUtilsKt.postDelayed(delay, new DeferredInitTask(config, 4));
            } catch (Exception ex) {
                Analytics.getInstance().recordException(ex);
                ex.printStackTrace();
            }
        }

    }
}

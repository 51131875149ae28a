/*
 * When Pollfish reports a received survey, builds a dialog whose continue button uses
 * ContinueClickListener(config, 1) and whose never-show-again button uses
 * ShareOrSurveyClickListener. The dialog is shown only while the activity is resumed; otherwise
 * the survey panel is hidden. Either way, twenty DeferredTask(config, 4) runs are then scheduled,
 * all sharing the same config reference.
 */
package app.habit.ui;

import analytics.Analytics;
import kotlin.jvm.internal.Ref;
import android.app.Dialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.pollfish.Pollfish;
import com.pollfish.callback.PollfishSurveyReceivedListener;
import com.pollfish.callback.SurveyInfo;

import callbacks.ContinueClickListener;
import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.main.MainActivity;
import app.forum.DeferredTask;
import common.DateTimeUtilsKt;

public final class SurveyReceivedListener implements PollfishSurveyReceivedListener {

    public final MainActivity activity;
    public final Ref.BooleanRef config;

    public SurveyReceivedListener(Ref.BooleanRef config, MainActivity activity) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final void onPollfishSurveyReceived(SurveyInfo surveyInfo) {
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity);
        dialogBuilder.setTitle(R.string.survey_info);
        dialogBuilder.setMessage(R.string.about_surveys);
        dialogBuilder.setPositiveButton(R.string.continue_text, new ContinueClickListener(config, 1));

        ShareOrSurveyClickListener dismissListener = new ShareOrSurveyClickListener(config, activity);
        dialogBuilder.setNegativeButton(R.string.never_show_again, dismissListener);
        Dialog dialog = dialogBuilder.create();

        // Dialogs are shown only while the activity is resumed; otherwise the panel is hidden
        // instead.
        if (activity.isResumed) {
            dialog.show();
        } else {
            // A failure in hide is recorded to Analytics instead of propagating, so the scheduling
            // loop below still runs.
            try {
                Pollfish.Companion.hide();
            } catch (Exception e) {
                Analytics.getInstance().recordException(e);
            }
        }


        // Delays are i × 200 ms: 0, 200, 400 and so on up to 3800 ms for i = 19, giving twenty
        // runs over about four seconds.
        for (int i = 0; i < 20; i++) {
            int delay = i * 200;
            try {
                DateTimeUtilsKt.postDelayed(delay, new DeferredTask(config, 4));
            } catch (Exception ex) {
                Analytics.getInstance().recordException(ex);
                ex.printStackTrace();
            }
        }

    }
}

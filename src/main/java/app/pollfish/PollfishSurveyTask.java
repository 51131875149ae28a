/*
 * Runnable that passes a stored Pollfish instance, survey info and activity to a static Pollfish
 * method: kind 0 calls b, and any other kind calls a.
 */
package app.pollfish;

import android.app.Activity;

import com.pollfish.Pollfish;
import com.pollfish.callback.SurveyInfo;

public final class PollfishSurveyTask implements Runnable {
    public final int kind;
    public final SurveyInfo info;
    public final Pollfish pollfish;
    public final Activity activity;

    public PollfishSurveyTask(Pollfish pollfish, SurveyInfo info, Activity activity, int kind) {
        this.kind = kind;
        this.pollfish = pollfish;
        this.info = info;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Pollfish.b(pollfish, info, activity);
                break;
            default:
                Pollfish.a(pollfish, info, activity);
        }
    }
}

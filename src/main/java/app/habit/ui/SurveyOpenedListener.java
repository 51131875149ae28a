package app.habit.ui;

import com.pollfish.Pollfish;
import com.pollfish.callback.PollfishOpenedListener;

import meldero.com.habitcontrol.ui.activities.main.MainActivity;

public final class SurveyOpenedListener implements PollfishOpenedListener {
    public final pa.n_2 config;
    public final MainActivity activity;

    public SurveyOpenedListener(pa.n_2 config, MainActivity activity) {
        this.config = config;
        this.activity = activity;
    }

    @Override
    public final void onPollfishOpened() {
        // The non-short-circuit | reads both fields every time; the panel is hidden when config.a
        // is false or the activity isn't resumed.
        if (!this.config.a | !this.activity.isResumed) {
            Pollfish.Companion.hide();
        }
    }

}

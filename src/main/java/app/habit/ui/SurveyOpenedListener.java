package app.habit.ui;

import kotlin.jvm.internal.Ref;
import com.pollfish.Pollfish;
import com.pollfish.callback.PollfishOpenedListener;

import meldero.com.habitcontrol.ui.activities.main.MainActivity;

public final class SurveyOpenedListener implements PollfishOpenedListener {
    public final Ref.BooleanRef config;
    public final MainActivity activity;

    public SurveyOpenedListener(Ref.BooleanRef config, MainActivity activity) {
        this.config = config;
        this.activity = activity;
    }

    @Override
    public final void onPollfishOpened() {
        // The non-short-circuit | reads both fields every time; the panel is hidden when config.element
        // is false or the activity isn't resumed.
        if (!this.config.element | !this.activity.isResumed) {
            Pollfish.Companion.hide();
        }
    }

}

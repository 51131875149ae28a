package app.streak;

import java.util.TimerTask;

import common.DateTimeUtilsKt;

public final class StreakTimerTask extends TimerTask {

    public final StreakTracker it;

    public StreakTimerTask(StreakTracker handler) {
        this.it = handler;
    }

    @Override
    public final void run() {
        // run() executes on the Timer's thread, so the view update is posted to the main thread.
        DateTimeUtilsKt.postOnMainThread(new FragmentAction(it, 1));
    }
}

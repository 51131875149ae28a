package app.streak;

import java.util.TimerTask;

import helpers.Thunks;

public final class StreakTimerTask extends TimerTask {

    public final StreakTracker it;

    public StreakTimerTask(StreakTracker handler) {
        this.it = handler;
    }

    @Override
    public final void run() {
        // run() executes on the Timer's thread, so the view update is posted to the main thread.
        Thunks.postOnMainThread(new FragmentAction(it, 1));
    }
}

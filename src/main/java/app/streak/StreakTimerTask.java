/*
 * Each timer run posts a FragmentAction with tag 1 to the main thread, where the fragment's streak
 * views can be updated.
 */
package app.streak;

import java.util.TimerTask;

import common.DateTimeUtilsKt;

public final class StreakTimerTask extends TimerTask {

    public final StreakTracker tracker;

    public StreakTimerTask(StreakTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        DateTimeUtilsKt.postOnMainThread(new FragmentAction(tracker, 1));
    }
}

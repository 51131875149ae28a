/*
 * Limits an action to one run per interval of uptime. call() runs the action at once when the
 * interval has passed; otherwise it posts one deferred run on the main looper, and pending drops
 * further calls until that run fires.
 */
package timing;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** Runs its action at most once per interval; a call within the interval is run when it ends. */
public final class Throttler {
    public final long intervalMillis;
    public final Runnable action;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastRun;
    private boolean pending;

    private Throttler(long intervalMillis, Runnable action) {
        this.intervalMillis = intervalMillis;
        this.action = action;
    }

    public static Throttler create(long intervalMillis, Runnable action) {
        return new Throttler(intervalMillis, action);
    }

    public void call() {
        // With an interval of 500, a last run at 1000 and now at 1200, wait is 300, so the run is
        // posted 300 ms later.
        long wait = lastRun + intervalMillis - SystemClock.uptimeMillis();
        if (wait <= 0) {
            lastRun = SystemClock.uptimeMillis();
            action.run();
        } else if (!pending) {
            pending = true;
            handler.postDelayed(() -> {
                pending = false;
                lastRun = SystemClock.uptimeMillis();
                action.run();
            }, wait);
        }
    }
}

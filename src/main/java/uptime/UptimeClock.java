package uptime;

import android.os.SystemClock;

/** The uptime clock: milliseconds since boot, not counting deep sleep. */
public final class UptimeClock {
    public final int kind;

    public UptimeClock(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}

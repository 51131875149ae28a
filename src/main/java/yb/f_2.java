// Scrambled name of ThreeTenBP's org.threeten.bp.LocalTime that the copied code calls; forwards to the real API.
package yb;

import org.threeten.bp.LocalTime;

public final class f_2 {
    /** The real time this name stands for. */
    public final LocalTime time;
    /** Nano of second, read from the time. */
    public final int e;

    public f_2(LocalTime time) {
        this.time = time;
        this.e = time.getNano();
    }

    /** toSecondOfDay. */
    public int Y() {
        return time.toSecondOfDay();
    }
}

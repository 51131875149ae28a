package clock;

/** The wall clock: the current time in milliseconds. */
public final class WallClock {
    public long getTime() {
        return System.currentTimeMillis();
    }
}

package cache;

/** A cache whose entries are kept for the given number of milliseconds. */
public final class TimedCache {
    public final long lifetimeMillis;

    public TimedCache(long lifetimeMillis) {
        this.lifetimeMillis = lifetimeMillis;
    }
}

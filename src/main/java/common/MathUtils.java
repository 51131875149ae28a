package common;

/** Small arithmetic helpers. */
public final class MathUtils {
    private MathUtils() {
    }

    /** (to - from) * fraction + base: for base = from, the value a fraction of the way from from to to. */
    public static float interpolate(float to, float from, float fraction, float base) {
        return (to - from) * fraction + base;
    }
}

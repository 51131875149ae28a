// Scrambled name of ThreeTenBP's Jdk8Methods (safeToInt) that the copied code calls; forwards to the real API.
package android.support.v4.media.session;

import org.threeten.bp.jdk8.Jdk8Methods;

public final class a_2 {
    private a_2() {
    }

    /** Jdk8Methods.requireNonNull. */
    public static <T> T r(T value, String parameterName) {
        return Jdk8Methods.requireNonNull(value, parameterName);
    }

    /** Jdk8Methods.compareLongs. */
    public static int e(long a, long b) {
        return Jdk8Methods.compareLongs(a, b);
    }

    /** Jdk8Methods.safeToInt. */
    public static int w(long value) {
        return Jdk8Methods.safeToInt(value);
    }
}

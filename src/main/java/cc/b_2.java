// Scrambled name of ThreeTenBP's org.threeten.bp.temporal.ChronoUnit that the copied code calls; forwards to the real API.
package cc;

import org.threeten.bp.temporal.ChronoUnit;

public final class b_2 {
    public static final ChronoUnit DAYS = ChronoUnit.DAYS;
    public static final ChronoUnit NANOS = ChronoUnit.NANOS;

    private b_2() {
    }
}

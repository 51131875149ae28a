// Scrambled name of ThreeTenBP's org.threeten.bp.Period that the copied code calls; forwards to the real API.
package yb;

import org.threeten.bp.Period;

public final class k_2 {
    /** Period.ZERO. */
    public static final k_2 e = new k_2(Period.ZERO);

    /** The real period this name stands for. */
    public final Period period;
    /** Years and months, read from the period. */
    public final int b, c;

    private k_2(Period period) {
        this.period = period;
        this.b = period.getYears();
        this.c = period.getMonths();
    }

    /** Period.of. */
    public k_2(int years, int months, int days) {
        this(Period.of(years, months, days));
    }
}

// Scrambled name of ThreeTenBP's org.threeten.bp.LocalDate that the copied code calls; forwards to the real API.
package yb;

import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.ChronoField;

public final class d_2 {
    /** The real date this name stands for. */
    public final LocalDate date;
    /** Year, month (1-12) and day of month, read from the date. */
    public final int b, c, d;

    public d_2(LocalDate date) {
        this.date = date;
        this.b = date.getYear();
        this.c = date.getMonthValue();
        this.d = date.getDayOfMonth();
    }

    /** LocalDate.from. */
    public static d_2 O(d_2 temporal) {
        return new d_2(LocalDate.from(temporal.date));
    }

    /** LocalDate.ofEpochDay. */
    public static d_2 Z(long epochDay) {
        return new d_2(LocalDate.ofEpochDay(epochDay));
    }

    /** withDayOfMonth. */
    public d_2 h0(int dayOfMonth) {
        return new d_2(date.withDayOfMonth(dayOfMonth));
    }

    /** The proleptic month (months since year 0). */
    public long S() {
        return date.getLong(ChronoField.PROLEPTIC_MONTH);
    }

    /** plusMonths. */
    public d_2 c0(long months) {
        return new d_2(date.plusMonths(months));
    }

    public long toEpochDay() {
        return date.toEpochDay();
    }

    public int lengthOfMonth() {
        return date.lengthOfMonth();
    }
}

// Scrambled name of ThreeTenBP's org.threeten.bp.temporal.TemporalQueries that the copied code calls; forwards to the real API.
package cc;

import org.threeten.bp.temporal.TemporalQueries;

public final class n_2 {
    /** zoneId(). */
    public static final o_2 a = new o_2(TemporalQueries.zoneId());
    /** chronology(). */
    public static final o_2 b = new o_2(TemporalQueries.chronology());
    /** precision(). */
    public static final o_2 c = new o_2(TemporalQueries.precision());
    /** zone(). */
    public static final o_2 d = new o_2(TemporalQueries.zone());
    /** offset(). */
    public static final o_2 e = new o_2(TemporalQueries.offset());
    /** localDate(). */
    public static final o_2 f = new o_2(TemporalQueries.localDate());
    /** localTime(). */
    public static final o_2 g = new o_2(TemporalQueries.localTime());

    private n_2() {
    }
}

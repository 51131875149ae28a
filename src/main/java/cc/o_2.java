// Scrambled name of ThreeTenBP's org.threeten.bp.temporal.TemporalQuery that the copied code calls; forwards to the real API.
package cc;

import org.threeten.bp.temporal.TemporalQuery;

public final class o_2 {
    /** The real query this name stands for. */
    public final TemporalQuery<?> query;

    public o_2(TemporalQuery<?> query) {
        this.query = query;
    }
}

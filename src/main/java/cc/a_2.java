// Scrambled name of ThreeTenBP's org.threeten.bp.temporal.ChronoField that the copied code calls; forwards to the real API.
package cc;

import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.TemporalField;

public final class a_2 implements m_2 {
    /** The real field this name stands for. */
    public final ChronoField chronoField;

    public a_2(ChronoField chronoField) {
        this.chronoField = chronoField;
    }

    @Override
    public TemporalField field() {
        return chronoField;
    }

    /** The field's position in ChronoField (e.g. 28 INSTANT_SECONDS, 29 OFFSET_SECONDS). */
    public int ordinal() {
        return chronoField.ordinal();
    }

    @Override
    public String toString() {
        return chronoField.toString();
    }
}

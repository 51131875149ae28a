// Scrambled name of ThreeTenBP's org.threeten.bp.temporal.TemporalField that the copied code calls; forwards to the real API.
package cc;

import org.threeten.bp.temporal.TemporalField;

public interface m_2 {
    /** The real field this name stands for. */
    TemporalField field();
}

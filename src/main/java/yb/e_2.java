// Scrambled name of ThreeTenBP's org.threeten.bp.LocalDateTime that the copied code calls (it extends the
// copied ChronoLocalDateTime, as the real class extends the real one); forwards to the real API.
package yb;

import app.chrono.iso.IsoChronoDateTime;

import cc.m_2;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.temporal.TemporalField;

public final class e_2 extends IsoChronoDateTime {
    /** The real date-time this name stands for. */
    public final LocalDateTime dateTime;
    /** Its date and time. */
    public final d_2 b;
    public final f_2 c;

    public e_2(LocalDateTime dateTime) {
        super(0);
        this.dateTime = dateTime;
        this.b = new d_2(dateTime.toLocalDate());
        this.c = new f_2(dateTime.toLocalTime());
    }

    /** compareTo of two LocalDateTimes. */
    public int N(e_2 other) {
        return dateTime.compareTo(other.dateTime);
    }

    @Override
    public int compareTo(Object other) {
        return N((e_2) other);
    }

    @Override
    public boolean d(m_2 field) {
        return dateTime.isSupported(field.field());
    }

    @Override
    public long getLong(TemporalField field) {
        return dateTime.getLong(field);
    }

    @Override
    public String toString() {
        return dateTime.toString();
    }
}

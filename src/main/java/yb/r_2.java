// Scrambled name of ThreeTenBP's org.threeten.bp.ZonedDateTime that the copied code calls (it extends the
// copied ChronoZonedDateTime, as the real class extends the real one); forwards to the real API.
package yb;

import app.chrono.iso.IsoChronoZonedDateTime;

import cc.m_2;

import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.TemporalField;

public final class r_2 extends IsoChronoZonedDateTime {
    /** The real zoned date-time this name stands for. */
    public final ZonedDateTime zonedDateTime;
    /** Its local date-time, offset and zone. */
    public final e_2 b;
    public final p c;
    public final ZoneId d;

    public r_2(ZonedDateTime zonedDateTime) {
        super(0);
        this.zonedDateTime = zonedDateTime;
        this.b = new e_2(zonedDateTime.toLocalDateTime());
        this.c = new p(zonedDateTime.getOffset());
        this.d = zonedDateTime.getZone();
    }

    @Override
    public boolean d(m_2 field) {
        return zonedDateTime.isSupported(field.field());
    }

    @Override
    public long getLong(TemporalField field) {
        return zonedDateTime.getLong(field);
    }

    @Override
    public String toString() {
        return zonedDateTime.toString();
    }
}

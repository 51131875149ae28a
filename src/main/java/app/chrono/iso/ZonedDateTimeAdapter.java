package app.chrono.iso;

import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.TemporalField;

/**
 * A ThreeTenBP ZonedDateTime seen as the copied IsoChronoZonedDateTime (which casts itself to this
 * class, as ThreeTenBP's ChronoZonedDateTime does to its ZonedDateTime); reads go to the real
 * zoned date-time.
 */
public final class ZonedDateTimeAdapter extends IsoChronoZonedDateTime {
    /** The real zoned date-time. */
    public final ZonedDateTime zonedDateTime;
    /** Its local date-time, offset and zone. */
    public final LocalDateTimeAdapter dateTime;
    public final ZoneOffset offset;
    public final ZoneId zone;

    public ZonedDateTimeAdapter(ZonedDateTime zonedDateTime) {
        this.zonedDateTime = zonedDateTime;
        this.dateTime = new LocalDateTimeAdapter(zonedDateTime.toLocalDateTime());
        this.offset = zonedDateTime.getOffset();
        this.zone = zonedDateTime.getZone();
    }

    @Override
    public boolean isSupported(TemporalField field) {
        return zonedDateTime.isSupported(field);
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

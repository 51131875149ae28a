package app.chrono.iso;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.temporal.TemporalField;

/**
 * A ThreeTenBP LocalDateTime seen as the copied IsoChronoDateTime (which casts itself to this
 * class, as ThreeTenBP's ChronoLocalDateTime does to its LocalDateTime); reads go to the real
 * date-time.
 */
public final class LocalDateTimeAdapter extends IsoChronoDateTime {
    /** The real date-time. */
    public final LocalDateTime dateTime;
    /** Its date and time. */
    public final LocalDate date;
    public final LocalTime time;

    public LocalDateTimeAdapter(LocalDateTime dateTime) {
        this.dateTime = dateTime;
        this.date = dateTime.toLocalDate();
        this.time = dateTime.toLocalTime();
    }

    /** compareTo of the two real date-times. */
    public int compareTo0(LocalDateTimeAdapter other) {
        return dateTime.compareTo(other.dateTime);
    }

    @Override
    public int compareTo(Object other) {
        return compareTo0((LocalDateTimeAdapter) other);
    }

    @Override
    public boolean isSupported(TemporalField field) {
        return dateTime.isSupported(field);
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

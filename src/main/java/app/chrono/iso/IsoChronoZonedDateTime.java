package app.chrono.iso;

import org.threeten.bp.LocalDate;
import org.threeten.bp.jdk8.DefaultInterfaceTemporalAccessor;
import org.threeten.bp.jdk8.Jdk8Methods;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

import org.threeten.bp.temporal.TemporalQuery;

public abstract class IsoChronoZonedDateTime extends DefaultInterfaceTemporalAccessor
        implements Comparable {

    public IsoChronoZonedDateTime() {
        super();
    }

    @Override
    public Object query(TemporalQuery query) {
        // zoneId() and zone() both answer with field zone; every other query is matched below.
        if (query != TemporalQueries.zoneId() && query != TemporalQueries.zone()) {
            if (query == TemporalQueries.chronology()) {
                ((ZonedDateTimeAdapter) this).dateTime.date.getClass();
                return IsoChronology.INSTANCE;
            }
            if (query == TemporalQueries.precision()) {
                return ChronoUnit.NANOS;
            }
            if (query == TemporalQueries.offset()) {
                return ((ZonedDateTimeAdapter) this).offset;
            }
            if (query == TemporalQueries.localDate()) {
                return LocalDate.ofEpochDay(((ZonedDateTimeAdapter) this).dateTime.date.toEpochDay());
            }
            if (query == TemporalQueries.localTime()) {
                return ((ZonedDateTimeAdapter) this).dateTime.time;
            }
            return super.query(query);
        }
        return ((ZonedDateTimeAdapter) this).zone;
    }

    // Orders by instant, then by local date-time, then by zone id.
    @Override
    public final int compareTo(Object other) {
        // A null argument throws NullPointerException and a foreign type throws
        // ClassCastException.
        IsoChronoZonedDateTime that = (IsoChronoZonedDateTime) other;
        int secondsResult = Jdk8Methods.compareLongs(toEpochSecond(), that.toEpochSecond());
        if (secondsResult == 0) {
            ZonedDateTimeAdapter self = (ZonedDateTimeAdapter) this;
            LocalDateTimeAdapter dateTime = self.dateTime;
            int nano = dateTime.time.getNano();
            ZonedDateTimeAdapter otherZoned = (ZonedDateTimeAdapter) that;
            LocalDateTimeAdapter otherDateTime = otherZoned.dateTime;
            // On equal epoch seconds, time.getNano breaks the tie before the full local date-time is
            // compared.
            int diff = nano - otherDateTime.time.getNano();
            if (diff == 0) {
                diff = dateTime.compareTo0(otherDateTime);
                if (diff == 0) {
                    int compareTo = self.zone.getId().compareTo(otherZoned.zone.getId());
                    if (compareTo == 0) {
                        // both sides use the ISO chronology, so they compare equal
                        dateTime.date.getClass();
                        IsoChronology chronology = IsoChronology.INSTANCE;
                        otherDateTime.date.getClass();
                        compareTo = 0;
                    }
                    return compareTo;
                }
            }
            return diff;
        }
        return secondsResult;
    }

    @Override
    public int get(TemporalField field) {
        if (field instanceof ChronoField) {
            int ordinal = ((ChronoField) field).ordinal();
            // Ordinal 28 cannot be returned as an int, so it throws. Ordinal 29 is read from offset.getTotalSeconds.
            // Every other ordinal comes from the date-time.
            if (ordinal == 28) {
                throw new UnsupportedTemporalTypeException("Field too large for an int: " + field);
            }
            if (ordinal != 29) {
                return ((ZonedDateTimeAdapter) this).dateTime.get(field);
            }
            return ((ZonedDateTimeAdapter) this).offset.getTotalSeconds();
        }
        return super.get(field);
    }

    /**
     * Same arithmetic as IsoChronoDateTime.toEpochSecond, but the value subtracted is this value's
     * own offset.getTotalSeconds.
     */
    public final long toEpochSecond() {
        ZonedDateTimeAdapter zoned = (ZonedDateTimeAdapter) this;
        LocalDateTimeAdapter dateTime = zoned.dateTime;
        // Example: epoch day 1, time.toSecondOfDay() of 0 and offset.getTotalSeconds of -3600 give 86400 + 0 + 3600 = 90000.
        return dateTime.date.toEpochDay() * 86400L + dateTime.time.toSecondOfDay() - zoned.offset.getTotalSeconds();
    }

    public IsoChronoZonedDateTime(int unused) {
        super();
    }
}

package app.chrono.iso;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.jdk8.DefaultInterfaceTemporalAccessor;
import org.threeten.bp.jdk8.Jdk8Methods;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;

public abstract class IsoChronoDateTime extends DefaultInterfaceTemporalAccessor
        implements TemporalAccessor, Comparable {

    public IsoChronoDateTime() {
        super();
    }

    // Seconds since the epoch for this date-time at the given offset.
    public final long toEpochSecond(ZoneOffset offset) {
        Jdk8Methods.requireNonNull(offset, "offset");
        // Every instance is assumed to be a LocalDateTimeAdapter; any other subclass throws ClassCastException
        // here.
        LocalDateTimeAdapter dateTime = (LocalDateTimeAdapter) this;
        // Example: epoch day 2, time.toSecondOfDay() of 60 and offset.getTotalSeconds of 3600 give 172800 + 60 - 3600 = 169260.
        return dateTime.date.toEpochDay() * 86400L + dateTime.time.toSecondOfDay() - offset.getTotalSeconds();
    }

    @Override
    public Object query(TemporalQuery query) {
        // getClass() on date throws NullPointerException when date is null, before ISO is returned.
        if (query == TemporalQueries.chronology()) {
            ((LocalDateTimeAdapter) this).date.getClass();
            return IsoChronology.INSTANCE;
        }
        if (query == TemporalQueries.precision()) {
            return ChronoUnit.NANOS;
        }
        if (query == TemporalQueries.localDate()) {
            return LocalDate.ofEpochDay(((LocalDateTimeAdapter) this).date.toEpochDay());
        }
        if (query == TemporalQueries.localTime()) {
            return ((LocalDateTimeAdapter) this).time;
        }
        if (query != TemporalQueries.zone() && query != TemporalQueries.zoneId() && query != TemporalQueries.offset()) {
            return super.query(query);
        }
        return null;
    }

    public IsoChronoDateTime(int unused) {
        super();
    }
}

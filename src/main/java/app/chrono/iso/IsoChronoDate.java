/*
 * Answers the library's standard temporal queries for an ISO date. Chronology, day precision and
 * local date are answered directly. The time, zone and offset queries return null. Any other query
 * goes to the DefaultInterfaceTemporalAccessor default.
 */
package app.chrono.iso;

import org.threeten.bp.LocalDate;
import org.threeten.bp.jdk8.DefaultInterfaceTemporalAccessor;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;

/**
 * Subclasses supply only toEpochDay() and isSupported(); the query answers below are built from those.
 */
public abstract class IsoChronoDate extends DefaultInterfaceTemporalAccessor
        implements TemporalAccessor, Comparable {

    public IsoChronoDate() {
        super();
    }

    @Override
    public Object query(TemporalQuery query) {
        // Every subclass reports the one shared IsoChronology, whatever its own type.
        if (query == TemporalQueries.chronology()) {
            return IsoChronology.INSTANCE;
        }
        if (query == TemporalQueries.precision()) {
            return ChronoUnit.DAYS;
        }
        // The date is rebuilt from the subclass's epoch-day count; for example, epoch day 0 gives
        // 1970-01-01.
        if (query == TemporalQueries.localDate()) {
            return LocalDate.ofEpochDay(toEpochDay());
        }
        // A plain date carries no time of day or zone, so these four queries reach the null return
        // below.
        if (query != TemporalQueries.localTime() && query != TemporalQueries.zone() && query != TemporalQueries.zoneId() && query != TemporalQueries.offset()) {
            return super.query(query);
        }
        return null;
    }

    @Override
    public abstract boolean isSupported(TemporalField field);

    public abstract long toEpochDay();

    /**
     * Behaves like the no-argument constructor; the int is ignored.
     */
    public IsoChronoDate(int unused) {
        super();
    }
}

package dates;

import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.TemporalField;

import units.DateUnit;

/** A date (ThreeTen's LocalDate) with the operations the calendar pager uses. */
public final class DateUtils {
    public final LocalDate date;

    public DateUtils(LocalDate date) {
        this.date = date;
    }

    /** The date with `field` set to `value`, e.g. the first day of its week. */
    public DateUtils with(long value, TemporalField field) {
        return new DateUtils(date.with(field, value));
    }

    public long until(DateUtils end, DateUnit unit) {
        return date.until(end.date, unit.unit);
    }

    public DateUtils plusDays(long days) {
        return new DateUtils(date.plusDays(days));
    }
}

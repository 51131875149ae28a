/*
 * Wraps one date as a calendar day; callers create it only through the static of factory.
 */
package calendar;

import dates.DateUtils;

/** One day of the calendar. */
public final class CalendarDay {
    public final DateUtils date;

    private CalendarDay(DateUtils date) {
        this.date = date;
    }

    public static CalendarDay of(DateUtils date) {
        return new CalendarDay(date);
    }
}

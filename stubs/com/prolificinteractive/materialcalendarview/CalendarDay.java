// Stand-in for material-calendarview 2.x's CalendarDay (com.prolificinteractive:material-calendarview; the
// served 1.4.3 has the older java.util.Date API and needs the old support library): one day, on ThreeTenBP.
package com.prolificinteractive.materialcalendarview;

import org.threeten.bp.LocalDate;

public final class CalendarDay {
    private final LocalDate date;

    private CalendarDay(LocalDate date) {
        this.date = date;
    }

    public static CalendarDay today() {
        return new CalendarDay(LocalDate.now());
    }

    public static CalendarDay from(LocalDate date) {
        return date == null ? null : new CalendarDay(date);
    }

    public static CalendarDay from(int year, int month, int day) {
        return new CalendarDay(LocalDate.of(year, month, day));
    }

    public LocalDate getDate() { return date; }
    public int getYear() { return date.getYear(); }
    /** 1 to 12. */
    public int getMonth() { return date.getMonthValue(); }
    public int getDay() { return date.getDayOfMonth(); }

    public boolean isBefore(CalendarDay other) { return date.isBefore(other.date); }
    public boolean isAfter(CalendarDay other) { return date.isAfter(other.date); }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && date.equals(((CalendarDay) o).date);
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }

    @Override
    public String toString() {
        return "CalendarDay{" + date + "}";
    }
}

// Scrambled name of material-calendarview's CalendarDay that the copied code calls; forwards to CalendarDay
// (com.prolificinteractive.materialcalendarview, a stand-in in stubs/).
package q9;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import yb.d_2;

public final class b_2 {
    /** The real day this name stands for. */
    public final CalendarDay day;
    /** Its date. */
    public final d_2 a;

    private b_2(CalendarDay day) {
        this.day = day;
        this.a = new d_2(day.getDate());
    }

    /** CalendarDay.from(year, month 1-12, day). */
    public b_2(int year, int month, int dayOfMonth) {
        this(CalendarDay.from(year, month, dayOfMonth));
    }

    /** CalendarDay.from(date). */
    public static b_2 a(d_2 date) {
        return new b_2(CalendarDay.from(date.date));
    }
}

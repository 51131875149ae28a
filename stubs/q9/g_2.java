// Stand-in for material-calendarview's internal DateRangeIndex (package-private there) that the copied code in
// DataHolder implements; no public API reaches it.
package q9;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public interface g_2 {
    int getCount();

    /** indexOf: the position of the given day in the range. */
    int b(CalendarDay day);

    CalendarDay getItem(int position);
}

// Stand-in for MaterialDateTimePicker's internal DatePickerDialog state (private range limiter, week start, locale) that the copied code in BadgeAdapter (mode 1) calls; no public API reaches it.
package datepicker;

import com.wdullaer.materialdatetimepicker.date.DateRangeLimiter;

import java.util.Locale;
import java.util.TimeZone;

public class PickerDialog implements DateController {
    /** The selectable date range; the month pages run from its start date to its end date. */
    public DateRangeLimiter dateRange;

    /** The first day of the week (Calendar.SUNDAY...), or -1: the calendar's locale decides. */
    public int weekStart = -1;

    public Locale locale = Locale.getDefault();

    /** null: the default time zone. */
    public TimeZone timeZone;

    public CalendarDay selectedDay;

    public int getMinYear() {
        return dateRange.getMinYear();
    }

    public TimeZone getTimeZone() {
        return timeZone == null ? TimeZone.getDefault() : timeZone;
    }

    public CalendarDay getSelectedDay() {
        return selectedDay;
    }
}

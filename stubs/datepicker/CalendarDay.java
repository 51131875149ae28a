// Stand-in for MaterialDateTimePicker's MonthAdapter.CalendarDay as the copied code in BadgeAdapter (mode 1) calls it (its fields and setTime are internal); no public API reaches them.
package datepicker;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarDay {
    public int year;
    /** 0-based, as Calendar.MONTH. */
    public int month;
    public int day;
    /** The zone setTime reads the date in; null: the default time zone. */
    public TimeZone timeZone;

    /** Sets year, month and day to the date of this instant in timeZone. */
    public void setTime(long timeInMillis) {
        Calendar calendar = Calendar.getInstance(timeZone == null ? TimeZone.getDefault() : timeZone);
        calendar.setTimeInMillis(timeInMillis);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }
}

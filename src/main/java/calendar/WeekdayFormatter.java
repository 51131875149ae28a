package calendar;

import time.Weekday;

/** Gives the title shown for a weekday in the calendar's header. */
public interface WeekdayFormatter {
    CharSequence getItemTitle(Weekday item);
}

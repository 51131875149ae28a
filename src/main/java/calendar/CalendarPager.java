package calendar;

/** The pages of a calendar: how many, which first day each shows, and the page of a day. */
public interface CalendarPager {
    int weeksBetween(CalendarDay day);

    int getCount();

    CalendarDay getItem(int position);
}

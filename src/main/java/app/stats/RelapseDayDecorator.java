/*
 * Calendar decorator built once from a finished statistics load: the constructor turns each
 * relapse timestamp into a calendar day and resolves the accent colour, after which the calendar
 * view asks shouldDecorate for each day and calls decorate to add a dot.
 */
package app.stats;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Calendar;
import java.util.HashSet;

import common.DateTimeUtilsKt;
import meldero.com.habitcontrol.DataBaseModel;
import meldero.com.habitcontrol.R;
import span.DotSpan;

/** Calendar decorator: a dot under each day of the loaded period that has a relapse. */
public final class RelapseDayDecorator implements DayViewDecorator {
    /**
     * A set, so several relapses on one day give one entry.
     */
    public final HashSet<CalendarDay> days = new HashSet<>();
    public final int color;

    public RelapseDayDecorator(StatsLoad state) {
        Calendar calendar = Calendar.getInstance();
        for (DataBaseModel model : state.relapses) {
            calendar.setTimeInMillis(model.getRelapseDate());
            // Calendar.MONTH is 0-based, hence the plus one, e.g. March (2) becomes 3.
            days.add(CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)));
        }
        color = DateTimeUtilsKt.resolveThemeAttribute(state.context, R.attr.colorAccent);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return days.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(color));
    }
}

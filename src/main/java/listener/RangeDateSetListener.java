package listener;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import app.stats.StatisticsFragment;
import common.PrefsStore;

/**
 * Kind 3: the custom statistics range. The first pick ("DateStart") stores the start of that day
 * under "statstartt" and opens the end picker ("DateEnd"); the end pick stores the end of that day
 * under "statsendt", then the statistics of the range load and the range is shown.
 */
public final class RangeDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Object target;
    public final int kind;

    public RangeDateSetListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        StatisticsFragment fragment = (StatisticsFragment) target;
        Calendar day = Calendar.getInstance();
        day.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        if ("DateStart".equals(view.getTag())) {
            PrefsStore.habitsPrefs.edit().putLong("statstartt", day.getTimeInMillis()).apply();
            DatePickerDialog endPicker = DatePickerDialog.newInstance(this, Calendar.getInstance());
            endPicker.setMinDate(day);
            endPicker.show(fragment.getParentFragmentManager(), "DateEnd");
            return;
        }
        day.add(Calendar.DAY_OF_MONTH, 1);
        long end = day.getTimeInMillis() - 1;
        long start = PrefsStore.habitsPrefs.getLong("statstartt", 0L);
        PrefsStore.habitsPrefs.edit().putLong("statsendt", end).apply();
        fragment.presenter.loadStats(start, end);
        fragment.showDateRange(start, end);
    }
}

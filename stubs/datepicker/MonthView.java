// Stand-in for MaterialDateTimePicker's MonthView internals (private calendar, touch helper and month fields) that the copied code in BadgeAdapter (mode 1) calls; no public API reaches them.
package datepicker;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import java.util.Calendar;
import java.util.List;

/** One month page: the copied adapter sets its month, year, selected day, today and week layout. */
public class MonthView extends View {
    public final DateController controller;
    /** Scratch calendar in the picker's time zone and locale. */
    public final Calendar calendar;
    public final ExploreByTouchHelper touchHelper;

    public int month;
    public int year;
    /** -1: no selected day on this page. */
    public int selectedDay = -1;
    public boolean hasToday;
    /** -1: today is not on this page. */
    public int today = -1;
    /** Calendar.DAY_OF_WEEK of the month's first day. */
    public int dayOfWeekStart;
    public int weekStart = Calendar.SUNDAY;
    public int daysInMonth = 7;
    public int columnCount = 7;
    public int rowCount = 6;

    private OnDayClickListener onDayClickListener;

    public MonthView(Context context, DateController controller) {
        super(context);
        this.controller = controller;
        PickerDialog picker = (PickerDialog) controller;
        this.calendar = Calendar.getInstance(picker.getTimeZone(), picker.locale);
        this.touchHelper = new TouchHelper(this);
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.onDayClickListener = listener;
    }

    /** Empty cells before day 1 in the first row. */
    public int getDayOffset() {
        return (dayOfWeekStart < weekStart ? dayOfWeekStart + columnCount : dayOfWeekStart) - weekStart;
    }

    /** The page's accessibility helper; the stand-in page has no virtual day views. */
    private static final class TouchHelper extends ExploreByTouchHelper {
        TouchHelper(View host) {
            super(host);
        }

        @Override
        protected int getVirtualViewAt(float x, float y) {
            return INVALID_ID;
        }

        @Override
        protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
        }

        @Override
        protected void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        }

        @Override
        protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
            return false;
        }
    }
}

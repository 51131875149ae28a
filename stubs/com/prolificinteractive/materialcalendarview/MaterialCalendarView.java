// Stand-in for material-calendarview 2.x's MaterialCalendarView (com.prolificinteractive:material-calendarview;
// the served 1.4.3 has the older java.util.Date API and needs the old support library): a month grid with
// arrows to the previous and next month; the selected day is marked in the selection colour and the
// decorators add their spans to the days they choose.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.TextStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MaterialCalendarView extends LinearLayout {
    private final ImageView buttonPast;
    private final ImageView buttonFuture;
    private final TextView title;
    private final List<TextView> dayViews = new ArrayList<>();
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private LocalDate month = LocalDate.now().withDayOfMonth(1);
    private CalendarDay selected;
    private int selectionColor = Color.GRAY;
    private int dateTextAppearance = 0;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        buttonPast = new ImageView(context);
        buttonFuture = new ImageView(context);
        buttonPast.setId(R.id.previous);
        buttonFuture.setId(R.id.next);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        top.addView(buttonPast, new LayoutParams(size, size));
        top.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        top.addView(buttonFuture, new LayoutParams(size, size));
        addView(top);
        // Months change only through these two arrows in this stub. The library pages between
        // months in a swipeable pager.
        buttonPast.setOnClickListener(v -> goToPrevious());
        buttonFuture.setOnClickListener(v -> goToNext());

        LinearLayout names = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setText(DayOfWeek.SUNDAY.plus(i).getDisplayName(TextStyle.SHORT, Locale.getDefault()));
            names.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(names);
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < 7; i++) {
                TextView day = new TextView(context);
                day.setGravity(Gravity.CENTER);
                day.setMinHeight(size);
                day.setOnClickListener(v -> {
                    Object tag = v.getTag();
                    if (tag instanceof CalendarDay) setSelectedDate((CalendarDay) tag);
                });
                dayViews.add(day);
                row.addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(row);
        }
        render();
    }

    public void setLeftArrow(int icon) {
        buttonPast.setImageResource(icon);
    }

    public void setRightArrow(int icon) {
        buttonFuture.setImageResource(icon);
    }

    public void setDateTextAppearance(int resourceId) {
        dateTextAppearance = resourceId;
        render();
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        render();
    }

    public void addDecorator(DayViewDecorator decorator) {
        if (decorator == null) return;
        decorators.add(decorator);
        render();
    }

    public void setSelectedDate(LocalDate date) {
        setSelectedDate(CalendarDay.from(date));
    }

    public void setSelectedDate(CalendarDay day) {
        selected = day;
        if (day != null) month = day.getDate().withDayOfMonth(1);
        render();
    }

    public CalendarDay getSelectedDate() { return selected; }

    /** The first day of the month shown. */
    public CalendarDay getCurrentDate() { return CalendarDay.from(month); }

    public void goToPrevious() {
        month = month.minusMonths(1);
        render();
    }

    public void goToNext() {
        month = month.plusMonths(1);
        render();
    }

    private void render() {
        if (dayViews.isEmpty()) return;
        title.setText(month.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + month.getYear());
        // Weeks always start on Sunday in this stub, whatever the locale. The library takes the
        // first day of the week from the default locale unless it is set explicitly.
        int offset = month.getDayOfWeek().getValue() % 7; // Sunday first
        LocalDate first = month.minusDays(offset);
        for (int i = 0; i < dayViews.size(); i++) {
            LocalDate date = first.plusDays(i);
            CalendarDay day = CalendarDay.from(date);
            TextView view = dayViews.get(i);
            if (dateTextAppearance != 0) view.setTextAppearance(dateTextAppearance);
            view.setTag(day);
            view.setAlpha(date.getMonthValue() == month.getMonthValue() ? 1f : 0.4f);
            SpannableString text = new SpannableString(String.valueOf(date.getDayOfMonth()));
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator d : decorators) {
                if (d.shouldDecorate(day)) d.decorate(facade);
            }
            for (Object span : facade.spans) text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(text);
            if (day.equals(selected)) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(selectionColor);
                view.setBackground(circle);
            } else {
                view.setBackground(null);
            }
        }
    }
}

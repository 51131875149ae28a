package app.stats;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Value labels of the weekday pie: whole relapse counts. */
public final class WeekdayCountFormatter extends ValueFormatter {
    public final int kind;

    public WeekdayCountFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }
}

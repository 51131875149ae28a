package app.stats;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Point labels of the streak line: a whole number of days, written only where a streak peaks
 * (the last day before a reset, and the last day of the chart), so the line is not crowded.
 */
public final class StreakPointFormatter extends ValueFormatter {
    public final List<Entry> entries;
    public final StatsLoad state;

    public StreakPointFormatter(List<Entry> entries, StatsLoad state) {
        this.entries = entries;
        this.state = state;
    }

    @Override
    public String getPointLabel(Entry entry) {
        int index = entries.indexOf(entry);
        boolean peak = index == entries.size() - 1
                || (index >= 0 && entries.get(index + 1).getY() < entry.getY());
        return peak && entry.getY() > 0 ? String.valueOf((int) entry.getY()) : "";
    }

    @Override
    public String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }
}

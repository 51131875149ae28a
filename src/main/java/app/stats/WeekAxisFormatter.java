package app.stats;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** X-axis labels of the streak chart: the x values are epoch milliseconds, shown as "d MMM". */
public final class WeekAxisFormatter extends ValueFormatter {
    public final int kind;
    private final SimpleDateFormat format = new SimpleDateFormat("d MMM", Locale.getDefault());

    public WeekAxisFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        return format.format(new Date((long) value));
    }
}

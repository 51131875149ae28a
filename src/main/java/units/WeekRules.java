package units;

import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.WeekFields;

import dates.Weekday;

/** Week rules (ThreeTen's WeekFields): `dayOfWeek` counts days from the rules' first day of the week. */
public final class WeekRules {
    public final TemporalField dayOfWeek;

    private WeekRules(WeekFields fields) {
        this.dayOfWeek = fields.dayOfWeek();
    }

    public static WeekRules of(int minimalDaysInFirstWeek, Weekday firstDayOfWeek) {
        return new WeekRules(WeekFields.of(firstDayOfWeek.toDayOfWeek(), minimalDaysInFirstWeek));
    }
}

package units;

import org.threeten.bp.temporal.ChronoUnit;

/** A unit of date distance (ThreeTen's ChronoUnit). */
public enum DateUnit {
    DAYS(ChronoUnit.DAYS), WEEKS(ChronoUnit.WEEKS), MONTHS(ChronoUnit.MONTHS);

    public final ChronoUnit unit;

    DateUnit(ChronoUnit unit) {
        this.unit = unit;
    }
}

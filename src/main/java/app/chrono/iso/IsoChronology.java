/*
 * Single shared ISO chronology; readResolve swaps any deserialised copy for INSTANCE.
 */
package app.chrono.iso;

import java.io.Serializable;

public final class IsoChronology extends ChronologyBase implements Serializable {

    public static final IsoChronology INSTANCE = new IsoChronology();

    /**
     * (3L & year) == 0 tests divisibility by 4: 1900 fails the century rule, and 2000 passes it
     * through 400.
     */
    public static boolean isLeapYear(long year) {
        return (3L & year) == 0L && (year % 100L != 0L || year % 400L == 0L);
    }

    private Object readResolve() {
        return INSTANCE;
    }

    public IsoChronology() {
        super(0);
    }
}

/*
 * Resolves and identifies chronologies. from() asks a temporal for its chronology and falls back
 * to IsoChronology.INSTANCE when the temporal has none. The final equals, hashCode and toString
 * fix identity and text for every subclass, and all of them print "ISO".
 */
package app.chrono.iso;

import org.threeten.bp.jdk8.Jdk8Methods;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ChronologyBase implements java.lang.Comparable {

    static {
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        try {
            Class[] parameterTypes = {String.class};
            Locale.class.getMethod("getUnicodeLocaleType", parameterTypes);
        } catch (Throwable ignored) {
        }
    }

    public ChronologyBase() {}

    // Chronology of the given temporal, or ISO when it has none.
    public static ChronologyBase from(TemporalAccessor temporal) {
        // A null temporal throws NullPointerException with the message "temporal" before any query
        // runs.
        Jdk8Methods.requireNonNull(temporal, "temporal");
        // The answer is cast, so an object that is not a ChronologyBase throws ClassCastException
        // here. A null answer falls through to ISO.
        ChronologyBase chrono = (ChronologyBase) temporal.query((TemporalQuery) TemporalQueries.chronology());
        if (chrono != null) {
            return chrono;
        }
        return IsoChronology.INSTANCE;
    }

    @Override
    public final int compareTo(java.lang.Object obj) {
        ((ChronologyBase) obj).getClass();
        return 0;
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ChronologyBase) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getClass().hashCode() ^ 0x11c65;
    }

    @Override
    public final java.lang.String toString() {
        return "ISO";
    }

    /**
     * Takes an int that is ignored; IsoChronology calls it with 0.
     */
    public ChronologyBase(int unused) {}
}

package app.chrono.iso;

import cc.m_2;
import cc.n_2;
import cc.o_2;

import org.threeten.bp.temporal.UnsupportedTemporalTypeException;


import yb.r_2;

public abstract class IsoChronoZonedDateTime extends bc.a_2
        implements Comparable {

    public IsoChronoZonedDateTime() {
        super(0);
    }

    @Override
    public Object b(o_2 query) {
        // n_2.a and n_2.d both answer with field d; every other query is matched below.
        if (query != n_2.a && query != n_2.d) {
            if (query == n_2.b) {
                ((r_2) this).b.b.getClass();
                return IsoChronology.INSTANCE;
            }
            if (query == n_2.c) {
                return cc.b_2.NANOS;
            }
            if (query == n_2.e) {
                return ((r_2) this).c;
            }
            if (query == n_2.f) {
                return yb.d_2.Z(((r_2) this).b.b.toEpochDay());
            }
            if (query == n_2.g) {
                return ((r_2) this).b.c;
            }
            return super.b(query);
        }
        return ((r_2) this).d;
    }

    // Orders by instant, then by local date-time, then by zone id.
    @Override
    public final int compareTo(Object other) {
        // A null argument throws NullPointerException and a foreign type throws
        // ClassCastException.
        IsoChronoZonedDateTime that = (IsoChronoZonedDateTime) other;
        int secondsResult = android.support.v4.media.session.a_2.e(toEpochSecond(), that.toEpochSecond());
        if (secondsResult == 0) {
            r_2 self = (r_2) this;
            yb.e_2 dateTime = self.b;
            int nano = dateTime.c.e;
            r_2 otherZoned = (r_2) that;
            yb.e_2 otherDateTime = otherZoned.b;
            // On equal epoch seconds, c.e breaks the tie before the full local date-time is
            // compared.
            int diff = nano - otherDateTime.c.e;
            if (diff == 0) {
                diff = dateTime.N(otherDateTime);
                if (diff == 0) {
                    int compareTo = self.d.getId().compareTo(otherZoned.d.getId());
                    if (compareTo == 0) {
                        // both sides use the ISO chronology, so they compare equal
                        dateTime.b.getClass();
                        IsoChronology chronology = IsoChronology.INSTANCE;
                        otherDateTime.b.getClass();
                        compareTo = 0;
                    }
                    return compareTo;
                }
            }
            return diff;
        }
        return secondsResult;
    }

    @Override
    public int f(m_2 field) {
        if (field instanceof cc.a_2) {
            int ordinal = ((cc.a_2) field).ordinal();
            // Ordinal 28 cannot be returned as an int, so it throws. Ordinal 29 is read from c.b.
            // Every other ordinal comes from the date-time.
            if (ordinal == 28) {
                throw new UnsupportedTemporalTypeException("Field too large for an int: " + field);
            }
            if (ordinal != 29) {
                return ((r_2) this).b.f(field);
            }
            return ((r_2) this).c.b;
        }
        return super.f(field);
    }

    /**
     * Same arithmetic as IsoChronoDateTime.toEpochSecond, but the value subtracted is this value's
     * own c.b.
     */
    public final long toEpochSecond() {
        r_2 zoned = (r_2) this;
        yb.e_2 dateTime = zoned.b;
        // Example: epoch day 1, c.Y() of 0 and c.b of -3600 give 86400 + 0 + 3600 = 90000.
        return dateTime.b.toEpochDay() * 86400L + dateTime.c.Y() - zoned.c.b;
    }

    public IsoChronoZonedDateTime(int unused) {
        super(0);
    }
}

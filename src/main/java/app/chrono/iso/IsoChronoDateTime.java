package app.chrono.iso;

import cc.l_2;
import cc.n_2;
import cc.o_2;

import yb.p;

public abstract class IsoChronoDateTime extends bc.a_2
        implements l_2, Comparable {

    public IsoChronoDateTime() {
        super(0);
    }

    // Seconds since the epoch for this date-time at the given offset.
    public final long toEpochSecond(p offset) {
        android.support.v4.media.session.a_2.r(offset, "offset");
        // Every instance is assumed to be a yb.e_2; any other subclass throws ClassCastException
        // here.
        yb.e_2 dateTime = (yb.e_2) this;
        // Example: epoch day 2, c.Y() of 60 and offset.b of 3600 give 172800 + 60 - 3600 = 169260.
        return dateTime.b.toEpochDay() * 86400L + dateTime.c.Y() - offset.b;
    }

    @Override
    public Object b(o_2 query) {
        // getClass() on b throws NullPointerException when b is null, before ISO is returned.
        if (query == n_2.b) {
            ((yb.e_2) this).b.getClass();
            return IsoChronology.INSTANCE;
        }
        if (query == n_2.c) {
            return cc.b_2.NANOS;
        }
        if (query == n_2.f) {
            return yb.d_2.Z(((yb.e_2) this).b.toEpochDay());
        }
        if (query == n_2.g) {
            return ((yb.e_2) this).c;
        }
        if (query != n_2.d && query != n_2.a && query != n_2.e) {
            return super.b(query);
        }
        return null;
    }

    public IsoChronoDateTime(int unused) {
        super(0);
    }
}

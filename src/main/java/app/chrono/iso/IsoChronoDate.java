package app.chrono.iso;

import cc.l_2;
import cc.m_2;
import cc.n_2;
import cc.o_2;

/**
 * Subclasses supply only toEpochDay() and d(); the query answers below are built from those.
 */
public abstract class IsoChronoDate extends bc.a_2
        implements l_2, Comparable {

    public IsoChronoDate() {
        super(0);
    }

    @Override
    public Object b(o_2 query) {
        if (query == n_2.b) {
            return IsoChronology.INSTANCE;
        }
        if (query == n_2.c) {
            return cc.b_2.DAYS;
        }
        if (query == n_2.f) {
            // The date value is rebuilt from the epoch day rather than returned as this object.
            return yb.d_2.Z(toEpochDay());
        }
        // Only these four queries answer null; any query not named here goes to the superclass.
        if (query != n_2.g && query != n_2.d && query != n_2.a && query != n_2.e) {
            return super.b(query);
        }
        return null;
    }

    @Override
    public abstract boolean d(m_2 field);

    public abstract long toEpochDay();

    public IsoChronoDate(int unused) {
        super(0);
    }
}

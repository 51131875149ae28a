// Scrambled name of ThreeTenBP's org.threeten.bp.jdk8.DefaultInterfaceTemporalAccessor that the copied code
// calls; forwards to the real API.
package bc;

import cc.k_2;
import cc.m_2;
import cc.o_2;

import org.threeten.bp.jdk8.DefaultInterfaceTemporalAccessor;
import org.threeten.bp.temporal.TemporalField;

public abstract class a_2 extends DefaultInterfaceTemporalAccessor implements k_2 {

    public a_2(int unused) {
    }

    /** query: the real DefaultInterfaceTemporalAccessor.query. */
    @Override
    public Object b(o_2 query) {
        return query(query.query);
    }

    /** get: the real DefaultInterfaceTemporalAccessor.get. */
    @Override
    public int f(m_2 field) {
        return get(field.field());
    }

    @Override
    public boolean isSupported(TemporalField field) {
        return d(() -> field);
    }
}

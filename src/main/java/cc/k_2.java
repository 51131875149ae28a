// Scrambled name of ThreeTenBP's org.threeten.bp.temporal.TemporalAccessor that the copied code calls; the
// methods are its query, isSupported and get, which bc.a_2 forwards to the real API.
package cc;

public interface k_2 {
    /** query. */
    Object b(o_2 query);

    /** isSupported. */
    boolean d(m_2 field);

    /** get. */
    int f(m_2 field);
}

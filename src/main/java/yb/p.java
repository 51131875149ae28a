// Scrambled name of ThreeTenBP's org.threeten.bp.ZoneOffset that the copied code calls; forwards to the real API.
package yb;

import org.threeten.bp.ZoneOffset;

public final class p {
    /** The real offset this name stands for. */
    public final ZoneOffset offset;
    /** Total seconds of the offset, read from it. */
    public final int b;

    public p(ZoneOffset offset) {
        this.offset = offset;
        this.b = offset.getTotalSeconds();
    }

    @Override
    public String toString() {
        return offset.toString();
    }
}

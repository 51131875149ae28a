// Stand-in for kotlinx-serialization's internal pool size limit that the copied code in DataHolder calls; no
// public API reaches it.
package pb;

public final class a_2 {
    /** Most chars the pool keeps: the "kotlinx.serialization.json.pool.size" property, else 2M. */
    public static final int a = limit();

    private a_2() {
    }

    private static int limit() {
        try {
            return Integer.parseInt(System.getProperty("kotlinx.serialization.json.pool.size"));
        } catch (RuntimeException e) {
            return 2 * 1024 * 1024;
        }
    }
}

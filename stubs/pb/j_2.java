// Stand-in for kotlinx-serialization's internal WriteMode enum that the copied code in app/json/JsonFormat.java
// calls; no public API reaches it.
package pb;

public enum j_2 {
    OBJ,
    LIST,
    MAP,
    POLY_OBJ;

    /** The entries of the enum. */
    public static final Entries h = new Entries();

    public static final class Entries {
        /** Their number. */
        public int e() {
            return values().length;
        }
    }
}

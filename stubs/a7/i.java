// Stand-in for kotlinx-serialization's internal Composer that the copied code in app/json/JsonFormat.java
// makes; no public API reaches it.
package a7;

public class i {
    /** The writer it writes to. */
    public final n_2 writer;

    public i(n_2 writer) {
        this.writer = writer;
    }
}

// Stand-in for kotlinx-serialization's internal per-Json cache that the copied code in app/json/JsonFormat.java
// makes (as its charArrayPool field); no public API reaches it. The copied code only makes it.
package b1;

public final class i0_2 {
    /** The number the copied code makes it with. */
    public final int kind;

    public i0_2(int kind) {
        this.kind = kind;
    }
}

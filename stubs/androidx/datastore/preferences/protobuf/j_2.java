// Stand-in for kotlinx-serialization's internal char-array pool (CharArrayPool) that the copied code in
// DataHolder calls; no public API reaches it.
package androidx.datastore.preferences.protobuf;

public class j_2 {
    /** Total chars of the pooled arrays. */
    public int a;
    /** The pooled arrays (a kotlin.collections.ArrayDeque). */
    public final Object b = new kotlin.collections.ArrayDeque<char[]>();
}

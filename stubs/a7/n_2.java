// Stand-in for kotlinx-serialization's internal JsonToStringWriter that the copied code in
// app/json/JsonFormat.java calls; no public API reaches it.
package a7;

import androidx.datastore.preferences.protobuf.j_2;

public final class n_2 {
    /** The number the copied code makes it with. */
    public final int kind;
    /** The buffer (taken from the char-array pool by the caller) and how much of it is written. */
    public char[] c;
    public int size;

    public n_2(int kind) {
        this.kind = kind;
    }

    /** release: gives the buffer back to the shared pool while the pool is under its size limit. */
    public void g() {
        j_2 pool = pb.b_2.c;
        synchronized (pool) {
            if (c != null && pool.a + c.length < pb.a_2.a) {
                pool.a += c.length;
                ((kotlin.collections.ArrayDeque) pool.b).addLast(c);
            }
        }
    }

    @Override
    public String toString() {
        return c == null ? "" : new String(c, 0, size);
    }
}

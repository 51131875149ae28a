// Stand-in for kotlinx-serialization's internal CharArrayPool object that the copied code in DataHolder calls;
// no public API reaches it.
package pb;

import androidx.datastore.preferences.protobuf.j_2;

public final class b_2 {
    /** The shared pool. */
    public static final j_2 c = new j_2();

    private b_2() {
    }
}

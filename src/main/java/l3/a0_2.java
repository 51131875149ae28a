// Scrambled name of Glide's com.bumptech.glide.load.engine.Resource that the copied code calls; forwards to the
// real API.
package l3;

import com.bumptech.glide.load.engine.Resource;

public interface a0_2<Z> extends Resource<Z> {
    /** recycle. */
    default void a() {
        recycle();
    }
}

// Scrambled name of Glide's com.bumptech.glide.load.Options that the copied code calls; holds the real options.
package j3;

import com.bumptech.glide.load.Options;

public final class h_2 {
    /** The real options this name stands for. */
    public final Options options;

    public h_2(Options options) {
        this.options = options;
    }
}

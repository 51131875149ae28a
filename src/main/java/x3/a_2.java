// Scrambled name of Glide's com.bumptech.glide.load.resource.transcode.ResourceTranscoder that the copied code
// implements (a = transcode), over the scrambled Resource and Options names.
package x3;

import j3.h_2;
import l3.a0_2;

public interface a_2 {
    /** transcode. */
    a0_2 a(a0_2 toTranscode, h_2 options);
}

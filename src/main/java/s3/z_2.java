// Scrambled name of Glide's com.bumptech.glide.load.resource.bytes.BytesResource that the copied code calls;
// forwards to the real API.
package s3;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import l3.a0_2;

public class z_2 extends BytesResource implements a0_2<byte[]> {
    public z_2(byte[] bytes) {
        super(bytes);
    }
}

/*
 * Exposes the stream's internal buffer without copying it. Only the first size() bytes of the
 * returned array hold written data.
 */
package app.files;

import java.io.ByteArrayOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class ByteBufferStream extends ByteArrayOutputStream {
    public ByteBufferStream(int i) {
        super(i);
    }

    public final byte[] getBuffer() {
        byte[] buf = this.buf;
        Intrinsics.checkNotNullExpressionValue(buf, "buf");
        return buf;
    }
}

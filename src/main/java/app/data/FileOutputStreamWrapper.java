/*
 * OutputStream that forwards every write and flush to a FileOutputStream but ignores close, so
 * code closing this wrapper leaves the underlying file stream open for whoever owns it.
 */
package app.data;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileOutputStreamWrapper extends OutputStream {
    public final FileOutputStream stream;

    public FileOutputStreamWrapper(FileOutputStream os) {
        this.stream = os;
    }

    // Leaves the wrapped stream open.
    @Override
    public final void close() {
    }

    @Override
    public final void flush() throws IOException {
        this.stream.flush();
    }

    @Override
    public final void write(int b) throws IOException {
        stream.write(b);
    }

    @Override
    public final void write(byte[] b) throws IOException {
        stream.write(b);
    }

    @Override
    public final void write(byte[] bytes, int offset, int c) throws IOException {
        stream.write(bytes, offset, c);
    }
}

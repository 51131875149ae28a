/*
 * Holds the suspended state of FileReadScope.readData: the reader, a saved buffer and
 * FileInputStream, and the label bits. On resume it records the result, sets the high bit of
 * labelBits and calls readData again with itself.
 */
package app.data;

import java.io.FileInputStream;

import coroutines.ContinuationBase;

public final class FileReadContinuation extends ContinuationBase {
    public final FileReadScope reader;
    public Object result;
    public Object buffer;
    public FileInputStream inputStream;
    public int labelBits;
    public FileReadContinuation(FileReadScope reader, ContinuationBase completion) {
        super(completion);
        this.reader = reader;
    }

    @Override
    public final Object invokeSuspend(Object buffer) {
        this.result = buffer;
        this.labelBits |= 0x80000000;
        return FileReadScope.readData(reader,this);
    }
}

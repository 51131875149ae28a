/*
 * Suspension state for FileWriteScope.writeData, keeping the primary and temporary
 * FileOutputStreams between steps; resuming records the result, sets labelBits' high bit and calls
 * writeData with null and itself.
 */
package app.data;

import java.io.FileOutputStream;

import coroutines.ContinuationBase;

public final class WriteFileContinuation extends ContinuationBase {
    public final FileWriteScope owner;
    public Object result;
    public FileOutputStream primaryStream;
    public FileOutputStream tempStream;
    public int labelBits;
    public WriteFileContinuation(FileWriteScope owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object stream) {
        this.result = stream;
        this.labelBits |= 0x80000000;
        return owner.writeData(null,this);
    }
}

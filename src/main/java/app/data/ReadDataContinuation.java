/*
 * Resumes FileConnection.writeScope, saving its connection, value, data and write scope between
 * steps; resuming records the result, sets labelBits' high bit and calls writeScope with null and
 * itself.
 */
package app.data;

import coroutines.ContinuationBase;

public final class ReadDataContinuation extends ContinuationBase {
    public final FileConnection owner;
    public Object result;
    public FileConnection connection;
    public Object savedValue;
    public Object savedData;
    public FileWriteScope writeScope;
    public int labelBits;

    public ReadDataContinuation(FileConnection owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object bytes) {
        this.result = bytes;
        this.labelBits |= 0x80000000;
        return owner.writeScope(null, this);
    }
}

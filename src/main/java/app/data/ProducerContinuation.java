/*
 * Carries FileConnection.readScope's read scope, owner and flag across suspension; resuming
 * records the result, sets the high bit of labelBits and calls readScope again with itself.
 */
package app.data;

import coroutines.ContinuationBase;

public final class ProducerContinuation extends ContinuationBase {
    public final FileConnection store;

    public FileReadScope file;
    public FileConnection owner;
    public boolean flag;
    public int labelBits;
    public Object result;
    public ProducerContinuation(FileConnection store, ContinuationBase completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object file) {
        this.result = file;
        this.labelBits |= 0x80000000;
        return store.readScope(null,this);
    }
}

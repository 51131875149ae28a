/*
 * Suspension state for ProcessCoordinator.tryLock, saving a MutexLock and a flag; resuming records
 * the result, sets the high bit of labelBits and calls tryLock again with null and itself.
 */
package app.data;

import coroutines.ContinuationBase;
import sync.MutexLock;

public final class UpdateDataContinuation extends ContinuationBase {
    public final ProcessCoordinator store;
    public Object result;
    public MutexLock mutex;
    public boolean flag;
    public int labelBits;
    public UpdateDataContinuation(ProcessCoordinator store, ContinuationBase completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= 0x80000000;
        return store.tryLock(null, this);
    }
}

/*
 * Suspension state for ProcessCoordinator.lock, saving a value and a MutexLock; resuming records
 * the result, sets labelBits' high bit and re-enters lock with null and itself.
 */
package app.data;

import async.Completion;
import coroutines.ContinuationBase;
import sync.MutexLock;

public final class RepoAccessContinuation extends ContinuationBase {
    public final ProcessCoordinator store;
    public Object result;
    public Object value;
    public MutexLock mutex;
    public int labelBits;
    public RepoAccessContinuation(ProcessCoordinator store, ContinuationBase completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= 0x80000000;
        return store.lock(null, this);
    }
}

/*
 * Keeps StoreInitializer.initialize's saved store, state, lock, item and data reference across
 * suspension; resuming records the result, sets labelBits' high bit and re-enters initialize with
 * null and itself.
 */
package app.data;

import coroutines.ContinuationBase;
import kotlin.jvm.internal.Ref;

public final class InitDataStoreContinuation extends ContinuationBase {
    public final StoreInitializer owner;
    public StoreImpl store;
    public Object savedState;
    public Object savedLock;
    public Object savedItem;
    public Ref.ObjectRef dataRef;
    public int labelBits;
    public Object result;
    public InitDataStoreContinuation(StoreInitializer owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= 0x80000000;
        return owner.initialize(null, this);
    }
}

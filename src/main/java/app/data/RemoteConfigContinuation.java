/*
 * Suspension state for ConfigComponent.refresh, keeping a saved ConfigComponent and label bits; on
 * resume it records the result, sets the high bit and calls refresh again with itself.
 */
package app.data;

import coroutines.ContinuationBase;
import remote.ConfigComponent;

public final class RemoteConfigContinuation extends ContinuationBase {
    public final ConfigComponent owner;
    public Object result;
    public ConfigComponent manager;
    public int labelBits;
    public RemoteConfigContinuation(ConfigComponent owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= 0x80000000;
        return owner.refresh(this);
    }
}

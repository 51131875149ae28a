package network;

import common.PrefsStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Success callback of a server upload. Kind 6 (the streak upload) records the time of the upload
 * in "time_update_server", which DaysFragment reads to throttle the next one.
 */
public final class UploadCallback implements Function1 {
    public final Object owner;
    public final int kind;

    public UploadCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object response) {
        if (kind == 6) {
            PrefsStore.putLong2(System.currentTimeMillis(), "time_update_server");
        }
        return Unit.INSTANCE;
    }
}

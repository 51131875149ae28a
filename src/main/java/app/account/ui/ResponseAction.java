/*
 * Routes the result of a password-change request to the main thread. Kind 0 wraps a successful
 * Response and the fragment in ThunkTask 10, and any other kind queues ConnectionErrorAction kind
 * 1 for a failure. Nothing is done with the value on the calling thread.
 */
package app.account.ui;

import okhttp3.Response;

import app.friends.ThunkTask;

import kotlin.Unit;

import common.DateTimeUtilsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseAction implements Function1 {
    public final int kind;
    public final ChangePasswordFragment owner;

    public ResponseAction(ChangePasswordFragment changePasswordFragment, int kind) {
        this.kind = kind;
        this.owner = changePasswordFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Response response = (Response) obj;
                // Throws before anything is posted if the response is null.
                Intrinsics.checkNotNullParameter(response, "it");
                DateTimeUtilsKt.postOnMainThread(new ThunkTask(10, response, this.owner));
                break;
            default:
                Exception exc = (Exception) obj;
                Intrinsics.checkNotNullParameter(exc, "it");
                // The exception itself is dropped; only the generic connection-error step is
                // queued.
                DateTimeUtilsKt.postOnMainThread(new ConnectionErrorAction(this.owner, 1));
                break;
        }
        return Unit.INSTANCE;
    }
}

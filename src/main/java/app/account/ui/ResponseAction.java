package app.account.ui;

import okhttp3.Response;

import app.friends.ThunkTask;

import ca.Unit;

import common.DateTimeUtilsKt;

import app.functional.Function1;

import pa.Intrinsics;

public final class ResponseAction implements Function1 {
    public final int kind;
    public final ChangePasswordFragment owner;

    public ResponseAction(ChangePasswordFragment changePasswordFragment, int i) {
        this.kind = i;
        this.owner = changePasswordFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Response response = (Response) obj;
                Intrinsics.e(response, "it");
                DateTimeUtilsKt.postOnMainThread(new ThunkTask(10, response, this.owner));
                break;
            default:
                Exception exc = (Exception) obj;
                Intrinsics.e(exc, "it");
                DateTimeUtilsKt.postOnMainThread(new ConnectionErrorAction(this.owner, 1));
                break;
        }
        return Unit.a;
    }
}

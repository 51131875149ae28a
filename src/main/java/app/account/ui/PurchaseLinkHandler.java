package app.account.ui;

import okhttp3.Response;

import app.friends.FriendActionTask;

import kotlin.Unit;

import common.DateTimeUtilsKt;

import state.DeviceListState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseLinkHandler implements Function1 {
    public final DeviceListState owner;
    public final int code;
    public final String token;

    public PurchaseLinkHandler(DeviceListState loader, int i, String str) {
        this.owner = loader;
        this.code = i;
        this.token = str;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        DeviceListState loader = this.owner;
        int i = this.code;

        Response response = (Response) obj;
        Intrinsics.checkNotNullParameter(response, "it");
        // Only a successful response schedules FriendActionTask with the loader, code and token.
        // Other responses are dropped, and nothing here resets loading.
        if (response.isSuccessful()) {
            DateTimeUtilsKt.postOnMainThread(new FriendActionTask(loader, i, this.token));
        }
        return unit;
    }
}

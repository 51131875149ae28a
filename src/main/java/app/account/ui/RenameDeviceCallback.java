package app.account.ui;

import okhttp3.Response;

import app.friends.FriendActionTask;

import kotlin.Unit;

import common.DateTimeUtilsKt;

import state.DeviceListState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/** Answer to a device rename: on success FriendActionTask shows the new name in its row. */
public final class RenameDeviceCallback implements Function1 {
    public final DeviceListState loader;
    public final int position;
    public final String newName;

    public RenameDeviceCallback(DeviceListState loader, int position, String newName) {
        this.loader = loader;
        this.position = position;
        this.newName = newName;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        DeviceListState loader = this.loader;
        int position = this.position;

        Response response = (Response) obj;
        Intrinsics.checkNotNullParameter(response, "it");
        // Only a successful response schedules FriendActionTask with the loader, position and new name.
        // Other responses are dropped, and nothing here resets loading.
        if (response.isSuccessful()) {
            DateTimeUtilsKt.postOnMainThread(new FriendActionTask(loader, position, this.newName));
        }
        return unit;
    }
}

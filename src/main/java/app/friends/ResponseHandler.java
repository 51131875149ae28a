/*
 * Runs as the Function1 response callback for three unrelated screens without touching views
 * itself: each branch checks the status code and hands the follow-up to postOnMainThread or
 * EventBus. position travels unchanged from the constructor into the posted work.
 */
package app.friends;

import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import java.util.ArrayList;

import app.account.ui.DeviceActionRunnable;
import app.account.ui.DevicesFragment;
import app.account.ui.LoadingEvent;
import app.account.ui.NavigationTask;
import state.DeviceListState;
import events.ErrorEvent;
import handlers.ClickHandler;
import common.DateTimeUtilsKt;

import okhttp3.Response;

import meldero.com.habitcontrol.R;

/**
 * Response callback whose owner type depends on kind. Kind 0 expects a FriendsLoader, kind 1 a
 * DeviceListState, and any other kind a ClickHandler. A mismatch fails at the cast.
 */
public final class ResponseHandler implements Function1 {
    public final int kind;
    public final Object owner;
    public final int position;

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast before the kind switch, so anything that is not a Response throws
        // ClassCastException for every kind.
        Response response = (Response) obj;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(response, "it");
                int i = this.position;
                // Kind 0 ignores each non-200 response: no row is removed and nothing is reported.
                if (response.code() == 200) {
                    DateTimeUtilsKt.postOnMainThread(new UnfollowAction((FriendsLoader) this.owner, i, 1));
                }
                return Unit.INSTANCE;
            case 1:
                DeviceListState removalState = (DeviceListState) this.owner;
                Intrinsics.checkNotNullParameter(response, "it");
                // Only a 200 completes the removal; any other code keeps the device listed.
                if (response.code() != 200) {
                    DateTimeUtilsKt.postOnMainThread(new DeviceActionRunnable((DevicesFragment) removalState.b, R.string.unknown_error, 1));
                    EventBus.getDefault().post(new LoadingEvent(false));
                    return Unit.INSTANCE;
                }
                DateTimeUtilsKt.postOnMainThread(new DeviceActionRunnable((DevicesFragment) removalState.b, R.string.device_removed, 1));
                ((ArrayList) removalState.c).remove(this.position);
                DateTimeUtilsKt.postOnMainThread(new DeviceActionRunnable((DevicesFragment) removalState.b, this.position, 2));
                // LoadingEvent(false) is posted on both outcomes of kind 1, after the runnables
                // have been queued.
                EventBus.getDefault().post(new LoadingEvent(false));
                return Unit.INSTANCE;
            default:
                ClickHandler clickHandler = (ClickHandler) this.owner;
                Intrinsics.checkNotNullParameter(response, "it");
                int i2 = this.position;
                // For kinds other than 0 and 1, a 200 posts NavigationTask kind 1 with the
                // position and any other code posts ErrorEvent kind 4.
                if (response.code() == 200) {
                    DateTimeUtilsKt.postOnMainThread(new NavigationTask(clickHandler, i2, 1));
                } else {
                    DateTimeUtilsKt.postOnMainThread(new ErrorEvent(clickHandler, 4));
                }
                return Unit.INSTANCE;
        }
    }

    public ResponseHandler(Object owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }
}

/*
 * Handles the results of purchase-related HTTP requests for a PurchaseManagerFragment reached
 * through a CallbackHolder, and kind picks one of four handlers. Kinds 0 and 2 receive an okhttp
 * Response, while kind 1 and the default receive an Exception. Each handler first posts
 * LoadingEvent(false) to end the loading state. Kind 0 checks purchase status and stores flags in
 * habitsPrefs, kind 2 reports the outcome of linking a purchase, and the two failure kinds show a
 * connection error and post animation state 3 on the main thread.
 */
package app.account.ui;

import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import okhttp3.Response;

import app.events.SessionEndedEvent;
import common.DateTimeUtilsKt;
import common.PrefsStore;

import meldero.com.habitcontrol.R;

public final class NetworkCallback implements Function1 {
    public final CallbackHolder holder;
    public final int kind;

    public NetworkCallback(CallbackHolder holder, int n) {
        this.kind = n;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0:
                Response response = (Response) object;
                Intrinsics.checkNotNullParameter(response, "it");
                EventBus.getDefault().post(new LoadingEvent(false));
                // On success, posts LinkStatusAction(true) to the main thread and saves "d" and
                // "pu" as true, so a later 404 takes the LinkStatusAction(false) path instead of
                // animation state 4.
                if (response.isSuccessful()) {
                    final PurchaseManagerFragment owner = this.holder.owner;
                    DateTimeUtilsKt.postOnMainThread(new LinkStatusAction(owner, true, 0));
                    PrefsStore.habitsPrefs.edit().putBoolean("d", true).putBoolean("pu", true).apply();
                } else if (response.code() == 404) {
                    if (PrefsStore.habitsPrefs.getBoolean("pu", false)) {
                        final PurchaseManagerFragment owner = this.holder.owner;
                        DateTimeUtilsKt.postOnMainThread(new LinkStatusAction(owner, false, 0));
                    } else {
                        final PurchaseManagerFragment owner = this.holder.owner;
                        PurchaseAnimationAction action = new PurchaseAnimationAction(owner, 4);
                        DateTimeUtilsKt.postOnMainThread(action);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Exception exception = (Exception) object;
                Intrinsics.checkNotNullParameter(exception, "it");
                EventBus.getDefault().post(new LoadingEvent(false));
                final PurchaseManagerFragment owner1 = this.holder.owner;
                PurchaseAnimationAction action1 = new PurchaseAnimationAction(owner1, 3);
                DateTimeUtilsKt.postOnMainThread(action1);

                // showStatus runs directly on the calling thread, while the animation action is
                // posted to the main thread.
                this.holder.owner.showStatus(R.string.cannot_connect_to_the_server);
                break;

            case 2:
                // The parameter itself is reassigned, so each later use needs its own cast to
                // Response.
                object = (Response) object;
                Intrinsics.checkNotNullParameter(object, "it");
                EventBus.getDefault().post(new LoadingEvent(false));
                if (((Response) object).isSuccessful()) {
                    this.holder.owner.showStatus(R.string.purchase_link_success);
                    // SessionEndedEvent is posted only after a successful link.
                    EventBus.getDefault().post(new SessionEndedEvent());
                } else {
                    if (((Response) object).code() == 404) {
                        this.holder.owner.showStatus(R.string.invalid_purchase_data);
                    } else if (((Response) object).code() == 409) {
                        this.holder.owner.showStatus(R.string.purchase_already_linked);
                    }
                }
                return Unit.INSTANCE;

            // Same as kind 1, except that showStatus runs before the animation action is posted.
            default:
                Exception exception1 = (Exception) object;
                Intrinsics.checkNotNullParameter(exception1, "it");
                EventBus.getDefault().post(new LoadingEvent(false));
                this.holder.owner.showStatus(R.string.cannot_connect_to_the_server);
                final PurchaseManagerFragment owner = this.holder.owner;
                PurchaseAnimationAction action = new PurchaseAnimationAction(owner, 3);
                DateTimeUtilsKt.postOnMainThread(action);

        }
        return Unit.INSTANCE;
    }

}

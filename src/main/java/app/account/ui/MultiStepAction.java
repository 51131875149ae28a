/*
 * Runs one of four steps on a DevicesFragment, picked by kind. Kind 0 passes the fragment to h on
 * its helper, which must be an AccountActivity. Kind 1 calls removeContent with a fresh
 * SessionEndedEvent. Kind 2 reloads the adapter from the loader's device list, and any other kind
 * fades the recycler view in.
 */
package app.account.ui;

import android.view.animation.DecelerateInterpolator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.events.SessionEndedEvent;

import kotlin.Unit;

import state.DeviceListState;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import meldero.com.habitcontrol.ui.activities.account.AccountActivity;

public final class MultiStepAction implements Function0 {
    public final int kind;
    public final DevicesFragment owner;

    public MultiStepAction(DevicesFragment devicesFragment, int kind) {
        this.kind = kind;
        this.owner = devicesFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DevicesFragment devicesFragment = this.owner;

                ClickHandler handler = devicesFragment.helper;
                // Kind 0 throws when no helper is set, and throws ClassCastException when the
                // helper is not an AccountActivity.
                Intrinsics.checkNotNull(handler);
                ((AccountActivity) handler).h(devicesFragment);
                break;
            case 1:
                SessionEndedEvent sessionEndedEvent = new SessionEndedEvent();
                // A new SessionEndedEvent is built on every call and passed to the fragment
                // directly, not through EventBus.
                this.owner.removeContent(sessionEndedEvent);
                break;
            case 2:
                DevicesFragment devicesFragment2 = this.owner;

                BaseQuickAdapter adapter = devicesFragment2.devicesAdapter;
                Intrinsics.checkNotNull(adapter);
                DeviceListState deviceLoader = devicesFragment2.deviceLoader;
                Intrinsics.checkNotNull(deviceLoader);
                // deviceLoader.c is cast to ArrayList, so it must hold one.
                // A copy, so the rows change only here and not while the network thread edits c.
                adapter.setNewData(new ArrayList((ArrayList) deviceLoader.c));
                break;
            default:
                // Any kind above 2 plays a 300 ms decelerating fade-in-down on the list.
                YoYo.with(Techniques.FadeInDown).duration(300).interpolate(new DecelerateInterpolator()).playOn(this.owner.recyclerView);
                break;
        }
        return Unit.INSTANCE;
    }
}

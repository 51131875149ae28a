package auth;

import org.greenrobot.eventbus.EventBus;

import app.events.UnlockedEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Unlocks the app: the lock screen goes away on UnlockedEvent. */
public final class UnlockCallback implements Function0<Unit> {
    @Override
    public Unit invoke() {
        EventBus.getDefault().post(new UnlockedEvent());
        return Unit.INSTANCE;
    }
}

package app.forum;

import com.pollfish.Pollfish;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import app.notifications.NotificationAction;

import okhttp3.Response;

/**
 * A task run later on the main thread, chosen by kind. 4: the survey panel is hidden unless the
 * user chose to continue to the survey (config). 5: the main screen's delayed start step.
 * 6: the server's unread-notifications answer (200: there are unread ones) is shown.
 */
public final class DeferredInitTask implements Function0 {

    public final Object target;
    public final int kind;

    public DeferredInitTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 4:
                if (!((Ref.BooleanRef) target).element) {
                    Pollfish.Companion.hide();
                }
                break;
            case 6:
                new NotificationAction(((Response) target).code() == 200 ? 2 : 1).invoke();
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}

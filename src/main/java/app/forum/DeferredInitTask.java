package app.forum;

import org.json.JSONObject;

import analytics.Analytics;
import app.notifications.NotificationAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A task run later on the main thread; kind picks it and target is what it works on.
 * 6: the unread-notifications answer (target: Response): a count above 0 marks unread (NotificationAction 2),
 * otherwise none (NotificationAction 1). 0: after the forum view is gone, nothing is left to do.
 */
public final class DeferredInitTask implements Function0<Unit> {
    public final Object target;
    public final int kind;

    public DeferredInitTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 6: {
                Response response = (Response) target;
                int count = 0;
                if (response.code() == 200) {
                    try {
                        ResponseBody body = response.body();
                        JSONObject data = new JSONObject(new JSONObject(body != null ? body.string() : "{}").getString("data"));
                        count = data.optInt("count", 0);
                    } catch (Exception e) {
                        Analytics.getInstance().recordException(e);
                    }
                }
                new NotificationAction(count > 0 ? 2 : 1).invoke();
                break;
            }
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}

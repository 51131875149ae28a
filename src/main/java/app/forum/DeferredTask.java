package app.forum;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.pollfish.Pollfish;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import app.journal.JournalAdapter;
import app.journal.JournalFragment;
import app.notifications.NotificationAction;

import common.PrefsStore;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import analytics.Analytics;

/**
 * A task run later on the main thread, chosen by kind. 3: sign out of the account screen. 4: the survey panel is hidden unless the
 * user chose to continue to the survey (config). 5: the main screen's delayed start step.
 * 6: the unread-notifications answer: a count above 0 marks unread (NotificationAction 2), otherwise
 * none (NotificationAction 1).
 * 11: the journal page reloads its notes when the editor was opened from it (refreshPending), so
 * a note saved there shows up.
 */
public final class DeferredTask implements Function0 {

    public final Object target;
    public final int kind;

    public DeferredTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 3:
                // Signing out on the account screen: the token and user name go, the screen closes.
                PrefsStore.habitsPrefs.edit().remove("t").remove("un").apply();
                ((Activity) target).finish();
                break;
            case 4:
                if (!((Ref.BooleanRef) target).element) {
                    Pollfish.Companion.hide();
                }
                break;
            case 5:
                // The main screen's delayed start step: a signed-in user's premium expiry from the
                // server goes to "p_d" and the survey/ads flag (DispatchRunnable 8).
                if (common.DateTimeUtilsKt.hasUserData()) {
                    app.network.ApiClient.request("/accounts/purchases/expiry/", "MainActivity", r -> {
                        new app.background.tasks.DispatchRunnable(8, r, target).run();
                        return Unit.INSTANCE;
                    }, e -> Unit.INSTANCE, true);
                }
                break;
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
            case 11: {
                JournalFragment fragment = (JournalFragment) target;
                if (fragment.refreshPending && fragment.getBinding() != null && fragment.getActivity() != null) {
                    fragment.refreshPending = false;
                    fragment.setAdapter(new JournalAdapter(fragment.getActivity(), fragment.loadEntries()));
                    ((RecyclerView) fragment.getBinding().list).setAdapter(fragment.getAdapter());
                }
                break;
            }
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}

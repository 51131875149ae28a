package app.forum;

import androidx.recyclerview.widget.RecyclerView;

import com.pollfish.Pollfish;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import app.journal.JournalAdapter;
import app.journal.JournalFragment;
import app.notifications.NotificationAction;

import okhttp3.Response;

/**
 * A task run later on the main thread, chosen by kind. 4: the survey panel is hidden unless the
 * user chose to continue to the survey (config). 5: the main screen's delayed start step.
 * 6: the server's unread-notifications answer (200: there are unread ones) is shown.
 * 11: the journal page reloads its notes when the editor was opened from it (refreshPending), so
 * a note saved there shows up.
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
            case 11: {
                JournalFragment fragment = (JournalFragment) target;
                if (fragment.refreshPending && fragment.getBinding() != null && fragment.getActivity() != null) {
                    fragment.refreshPending = false;
                    fragment.setAdapter(new JournalAdapter(fragment.getActivity(), fragment.loadEntries()));
                    ((RecyclerView) fragment.getBinding().secondaryView).setAdapter(fragment.getAdapter());
                }
                break;
            }
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}

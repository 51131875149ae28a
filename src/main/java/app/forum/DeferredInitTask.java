package app.forum;

import androidx.recyclerview.widget.RecyclerView;

import app.journal.JournalAdapter;
import app.journal.JournalFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Work run a moment after a screen resumes. Kind 11: the journal page reloads its notes when the
 * editor was opened from it (refreshPending), so a note saved there shows up.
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
        if (kind == 11) {
            JournalFragment fragment = (JournalFragment) target;
            if (fragment.refreshPending && fragment.getBinding() != null && fragment.getActivity() != null) {
                fragment.refreshPending = false;
                fragment.setAdapter(new JournalAdapter(fragment.getActivity(), fragment.loadEntries()));
                ((RecyclerView) fragment.getBinding().secondaryView).setAdapter(fragment.getAdapter());
            }
        }
        return Unit.INSTANCE;
    }
}

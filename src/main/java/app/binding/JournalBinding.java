package app.binding;

import android.view.View;

/** View holder of the journal page: its root, the add-note FAB and the list. */
public final class JournalBinding {
    public final View root;
    public final View fab;
    public final View list;
    public final int kind;

    public JournalBinding(View root, View fab, View list, int kind) {
        this.root = root;
        this.fab = fab;
        this.list = list;
        this.kind = kind;
    }
}

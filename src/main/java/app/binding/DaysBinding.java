package app.binding;

import android.view.View;

/** View holder of a screen's root and its two main views (the journal page: FAB and list). */
public final class DaysBinding {
    public final View root;
    public final View primaryView;
    public final View secondaryView;
    public final int kind;

    public DaysBinding(View root, View primaryView, View secondaryView, int kind) {
        this.root = root;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.kind = kind;
    }
}
